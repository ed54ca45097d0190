/*
 * Holds typed references to the views of the bottom_sheet_description layout, whose root is a
 * ConstraintLayout. inflate creates the tree, optionally adds it to a parent, and hands the root
 * to bind. bind resolves each child ID and either builds the holder with every field non-null or
 * throws naming the first missing ID.
 */
package com.veldadex.pisos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldadex.pisos.R;
import com.veldadex.pisos.ui.view.font.FontButton;
import com.veldadex.pisos.ui.view.font.FontTextView;

public final class BottomSheetDescriptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final FontTextView description;

  @NonNull
  public final NestedScrollView descriptionLayout;

  @NonNull
  public final FontButton moreInfo;

  @NonNull
  public final FrameLayout moreInfoLayout;

  /**
   * Same object as rootView. bind casts the root rather than searching for a child.
   */
  @NonNull
  public final ConstraintLayout sheetConstraintLayout;

  @NonNull
  public final FontTextView title;

  private BottomSheetDescriptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView close, @NonNull FontTextView description,
      @NonNull NestedScrollView descriptionLayout, @NonNull FontButton moreInfo,
      @NonNull FrameLayout moreInfoLayout, @NonNull ConstraintLayout sheetConstraintLayout,
      @NonNull FontTextView title) {
    this.rootView = rootView;
    this.close = close;
    this.description = description;
    this.descriptionLayout = descriptionLayout;
    this.moreInfo = moreInfo;
    this.moreInfoLayout = moreInfoLayout;
    this.sheetConstraintLayout = sheetConstraintLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the returned root stands alone until the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's own root comes back. The parent only provides layout
    // parameters, and attaching happens below.
    View root = inflater.inflate(R.layout.bottom_sheet_description, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, otherwise
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetDescriptionBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one ends the lookup with its ID.
    int id;
    // Checked order is close, description, descriptionLayout, moreInfo, moreInfoLayout, then title
    // after the root cast. Reordering these changes which ID a failure reports.
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.description;
      FontTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.descriptionLayout;
      NestedScrollView descriptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (descriptionLayout == null) {
        break missingId;
      }

      id = R.id.moreInfo;
      FontButton moreInfo = ViewBindings.findChildViewById(rootView, id);
      if (moreInfo == null) {
        break missingId;
      }

      id = R.id.moreInfoLayout;
      FrameLayout moreInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (moreInfoLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a ConstraintLayout. No break is
      // possible here.
      ConstraintLayout sheetConstraintLayout = (ConstraintLayout) rootView;

      id = R.id.title;
      FontTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Every lookup returned a view, so no null reaches the constructor.
      return new BottomSheetDescriptionBinding((ConstraintLayout) rootView, close, description,
          descriptionLayout, moreInfo, moreInfoLayout, sheetConstraintLayout, title);
    }
    // The ID from the failed step is turned into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
