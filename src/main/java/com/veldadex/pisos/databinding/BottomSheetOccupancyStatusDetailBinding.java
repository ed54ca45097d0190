/*
 * Holds typed references to the views of the occupancy status detail bottom sheet: a LinearLayout
 * root with a close ImageView and title, subtitle, description and link FontTextViews. The inflate
 * overloads inflate that layout and hand the root to bind. bind finds each child by id and either
 * returns a binding or throws with the name of the first id it could not find.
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

public final class BottomSheetOccupancyStatusDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final FontTextView occupancyDescription;

  @NonNull
  public final FontTextView occupancyLink;

  @NonNull
  public final FontTextView occupancySubtitle;

  @NonNull
  public final FontTextView occupancyTitle;

  @NonNull
  public final LinearLayout sheetConstraintLayout;

  private BottomSheetOccupancyStatusDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView close, @NonNull FontTextView occupancyDescription,
      @NonNull FontTextView occupancyLink, @NonNull FontTextView occupancySubtitle,
      @NonNull FontTextView occupancyTitle, @NonNull LinearLayout sheetConstraintLayout) {
    this.rootView = rootView;
    this.close = close;
    this.occupancyDescription = occupancyDescription;
    this.occupancyLink = occupancyLink;
    this.occupancySubtitle = occupancySubtitle;
    this.occupancyTitle = occupancyTitle;
    this.sheetConstraintLayout = sheetConstraintLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetOccupancyStatusDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetOccupancyStatusDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout's own root, which bind needs; with true the
    // inflater would return parent instead.
    View root = inflater.inflate(R.layout.bottom_sheet_occupancy_status_detail, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetOccupancyStatusDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first miss; e.g. without occupancyLink, id is
      // left at R.id.occupancyLink and subtitle and title are never looked up.
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.occupancyDescription;
      FontTextView occupancyDescription = ViewBindings.findChildViewById(rootView, id);
      if (occupancyDescription == null) {
        break missingId;
      }

      id = R.id.occupancyLink;
      FontTextView occupancyLink = ViewBindings.findChildViewById(rootView, id);
      if (occupancyLink == null) {
        break missingId;
      }

      id = R.id.occupancySubtitle;
      FontTextView occupancySubtitle = ViewBindings.findChildViewById(rootView, id);
      if (occupancySubtitle == null) {
        break missingId;
      }

      id = R.id.occupancyTitle;
      FontTextView occupancyTitle = ViewBindings.findChildViewById(rootView, id);
      if (occupancyTitle == null) {
        break missingId;
      }

      // Cast after all lookups succeed, so a root that is not a LinearLayout fails with
      // ClassCastException only once every child was found.
      LinearLayout sheetConstraintLayout = (LinearLayout) rootView;

      return new BottomSheetOccupancyStatusDetailBinding((LinearLayout) rootView, close,
          occupancyDescription, occupancyLink, occupancySubtitle, occupancyTitle,
          sheetConstraintLayout);
    }
    // Only reachable through break missingId, so id always holds the id of the lookup that
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
