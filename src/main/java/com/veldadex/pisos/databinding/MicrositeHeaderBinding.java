/*
 * Holds the views of one microsite_header layout: a ConstraintLayout root with address, name and
 * web texts, an image, a divider, and two more texts. Both inflate overloads lead into bind. Bind
 * looks up the seven children in a fixed order and stops at the first absent one. It reuses the
 * root itself as the header field, so header and getRoot() return the same object.
 */
package com.veldadex.pisos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldadex.pisos.R;
import com.veldadex.pisos.ui.view.font.FontTextView;

public final class MicrositeHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FontTextView agentAddress;

  @NonNull
  public final ImageView agentImage;

  @NonNull
  public final FontTextView agentName;

  @NonNull
  public final FontTextView agentWeb;

  /**
   * The same object as rootView; bind assigns the root here rather than searching for a child.
   */
  @NonNull
  public final ConstraintLayout header;

  /**
   * Typed as a plain View, so any view class with this id is accepted.
   */
  @NonNull
  public final View specialistDivider;

  @NonNull
  public final FontTextView specialistRecommended;

  @NonNull
  public final FontTextView whereWeAre;

  @NonNull
  public static MicrositeHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is inflated detached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MicrositeHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; parent only supplies layout params. A true attachToParent
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.microsite_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private MicrositeHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull FontTextView agentAddress, @NonNull ImageView agentImage,
      @NonNull FontTextView agentName, @NonNull FontTextView agentWeb,
      @NonNull ConstraintLayout header, @NonNull View specialistDivider,
      @NonNull FontTextView specialistRecommended, @NonNull FontTextView whereWeAre) {
    this.rootView = rootView;
    this.agentAddress = agentAddress;
    this.agentImage = agentImage;
    this.agentName = agentName;
    this.agentWeb = agentWeb;
    this.header = header;
    this.specialistDivider = specialistDivider;
    this.specialistRecommended = specialistRecommended;
    this.whereWeAre = whereWeAre;
  }

  @NonNull
  public static MicrositeHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in field order, and id is reassigned before each one. For example, if
      // agentAddress, agentImage and agentName exist but agentWeb does not, the block exits with
      // id equal to R.id.agentWeb, and the later views are never searched.
      id = R.id.agentAddress;
      FontTextView agentAddress = ViewBindings.findChildViewById(rootView, id);
      if (agentAddress == null) {
        break missingId;
      }

      id = R.id.agentImage;
      ImageView agentImage = ViewBindings.findChildViewById(rootView, id);
      if (agentImage == null) {
        break missingId;
      }

      id = R.id.agentName;
      FontTextView agentName = ViewBindings.findChildViewById(rootView, id);
      if (agentName == null) {
        break missingId;
      }

      id = R.id.agentWeb;
      FontTextView agentWeb = ViewBindings.findChildViewById(rootView, id);
      if (agentWeb == null) {
        break missingId;
      }

      // The header is taken from the root rather than looked up, so it cannot be missing. This
      // cast throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout header = (ConstraintLayout) rootView;

      id = R.id.specialistDivider;
      // Found among the root's descendants only; the root itself is never matched by this lookup.
      View specialistDivider = ViewBindings.findChildViewById(rootView, id);
      if (specialistDivider == null) {
        break missingId;
      }

      id = R.id.specialistRecommended;
      FontTextView specialistRecommended = ViewBindings.findChildViewById(rootView, id);
      if (specialistRecommended == null) {
        break missingId;
      }

      id = R.id.whereWeAre;
      FontTextView whereWeAre = ViewBindings.findChildViewById(rootView, id);
      if (whereWeAre == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; rootView is passed twice, once as the root
      // and once as header.
      return new MicrositeHeaderBinding((ConstraintLayout) rootView, agentAddress, agentImage,
          agentName, agentWeb, header, specialistDivider, specialistRecommended, whereWeAre);
    }
    // The resource name of whichever id caused the break becomes part of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
