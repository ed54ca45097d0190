/*
 * Binds the reference_index_expandable layout, rooted in a ConstraintLayout, to its two text
 * views. The inflate overloads inflate the layout and pass the root to bind. bind looks up
 * reference_index_info and then reference_index_text, and it builds the instance only when both
 * are present; otherwise it throws, naming the first view that is missing.
 */
package com.veldadex.pisos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldadex.pisos.R;
import com.veldadex.pisos.ui.view.font.FontTextView;

public final class ReferenceIndexExpandableBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FontTextView referenceIndexInfo;

  @NonNull
  public final FontTextView referenceIndexText;

  private ReferenceIndexExpandableBinding(@NonNull ConstraintLayout rootView,
      @NonNull FontTextView referenceIndexInfo, @NonNull FontTextView referenceIndexText) {
    this.rootView = rootView;
    this.referenceIndexInfo = referenceIndexInfo;
    this.referenceIndexText = referenceIndexText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReferenceIndexExpandableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReferenceIndexExpandableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so parent only supplies layout params; addView does the
    // attaching when asked, and in that case parent must not be null.
    View root = inflater.inflate(R.layout.reference_index_expandable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReferenceIndexExpandableBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below with its id.
    int id;
    // If reference_index_info is missing, id still holds its value when the break runs, so the
    // error names it even if reference_index_text is absent as well.
    missingId: {
      id = R.id.reference_index_info;
      FontTextView referenceIndexInfo = ViewBindings.findChildViewById(rootView, id);
      if (referenceIndexInfo == null) {
        break missingId;
      }

      id = R.id.reference_index_text;
      FontTextView referenceIndexText = ViewBindings.findChildViewById(rootView, id);
      if (referenceIndexText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a ConstraintLayout.
      return new ReferenceIndexExpandableBinding((ConstraintLayout) rootView, referenceIndexInfo,
          referenceIndexText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
