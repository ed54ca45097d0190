/*
 * Holds typed references to the views of the occupancy status bottom sheet. The root is a
 * LinearLayout holding a close ImageView and five FontTextViews, including bareLink, illegallyLink
 * and rentedLink. Both inflate overloads end in bind, which can also be called on a root inflated
 * elsewhere. bind looks up each child by id and either builds the binding or throws, naming the
 * first id it could not find.
 */
package com.veldadex.pisos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldadex.pisos.R;
import com.veldadex.pisos.ui.view.font.FontTextView;

public final class BottomSheetOccupancyStatusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontTextView bareLink;

  @NonNull
  public final ImageView close;

  @NonNull
  public final FontTextView illegallyLink;

  @NonNull
  public final FontTextView occupancyIntro;

  @NonNull
  public final FontTextView occupancyTitle;

  @NonNull
  public final FontTextView rentedLink;

  @NonNull
  public final LinearLayout sheetConstraintLayout;

  private BottomSheetOccupancyStatusBinding(@NonNull LinearLayout rootView,
      @NonNull FontTextView bareLink, @NonNull ImageView close, @NonNull FontTextView illegallyLink,
      @NonNull FontTextView occupancyIntro, @NonNull FontTextView occupancyTitle,
      @NonNull FontTextView rentedLink, @NonNull LinearLayout sheetConstraintLayout) {
    this.rootView = rootView;
    this.bareLink = bareLink;
    this.close = close;
    this.illegallyLink = illegallyLink;
    this.occupancyIntro = occupancyIntro;
    this.occupancyTitle = occupancyTitle;
    this.rentedLink = rentedLink;
    this.sheetConstraintLayout = sheetConstraintLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetOccupancyStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetOccupancyStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always left to the code below, while passing parent still lets the inflater
    // build layout params for the root from it.
    View root = inflater.inflate(R.layout.bottom_sheet_occupancy_status, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true; inflate(inflater) avoids this by
      // passing false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetOccupancyStatusBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // A failed lookup breaks out with id still set to that lookup, and the later ones are
      // skipped; e.g. with close absent the message names R.id.close even if rentedLink is also
      // absent.
      id = R.id.bareLink;
      FontTextView bareLink = ViewBindings.findChildViewById(rootView, id);
      if (bareLink == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.illegallyLink;
      FontTextView illegallyLink = ViewBindings.findChildViewById(rootView, id);
      if (illegallyLink == null) {
        break missingId;
      }

      id = R.id.occupancyIntro;
      FontTextView occupancyIntro = ViewBindings.findChildViewById(rootView, id);
      if (occupancyIntro == null) {
        break missingId;
      }

      id = R.id.occupancyTitle;
      FontTextView occupancyTitle = ViewBindings.findChildViewById(rootView, id);
      if (occupancyTitle == null) {
        break missingId;
      }

      id = R.id.rentedLink;
      FontTextView rentedLink = ViewBindings.findChildViewById(rootView, id);
      if (rentedLink == null) {
        break missingId;
      }

      // The root itself is this field, so the root must be a LinearLayout; otherwise the cast
      // throws ClassCastException rather than the missing-view error.
      LinearLayout sheetConstraintLayout = (LinearLayout) rootView;

      return new BottomSheetOccupancyStatusBinding((LinearLayout) rootView, bareLink, close,
          illegallyLink, occupancyIntro, occupancyTitle, rentedLink, sheetConstraintLayout);
    }
    // Runs only after a break; getResourceName turns the recorded int id into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
