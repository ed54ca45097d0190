/*
 * Holds typed references to the views of the bottom_sheet_favorite_saved layout, whose root is a
 * ConstraintLayout. Inflation goes through inflate, which optionally adds the root to a parent and
 * then calls bind. bind looks up each child ID in a fixed order and returns a holder whose fields
 * are all non-null, or throws naming the first ID it could not find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldadex.pisos.R;
import com.veldadex.pisos.ui.view.font.FontButton;
import com.veldadex.pisos.ui.view.font.FontTextView;

public final class BottomSheetFavoriteSavedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final FontTextView description;

  @NonNull
  public final ImageView icoSaveFavorite;

  @NonNull
  public final FontButton seeLists;

  @NonNull
  public final FrameLayout seeListsLayout;

  /**
   * Identical to rootView. bind casts the root instead of finding it by ID.
   */
  @NonNull
  public final ConstraintLayout sheetConstraintLayout;

  @NonNull
  public final FontTextView title;

  private BottomSheetFavoriteSavedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView close, @NonNull FontTextView description,
      @NonNull ImageView icoSaveFavorite, @NonNull FontButton seeLists,
      @NonNull FrameLayout seeListsLayout, @NonNull ConstraintLayout sheetConstraintLayout,
      @NonNull FontTextView title) {
    this.rootView = rootView;
    this.close = close;
    this.description = description;
    this.icoSaveFavorite = icoSaveFavorite;
    this.seeLists = seeLists;
    this.seeListsLayout = seeListsLayout;
    this.sheetConstraintLayout = sheetConstraintLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetFavoriteSavedBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false gives a detached root with no container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetFavoriteSavedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes inflate return the layout's root rather than the parent. Adding to the
    // parent is left to the branch below.
    View root = inflater.inflate(R.layout.bottom_sheet_favorite_saved, parent, false);
    if (attachToParent) {
      // Only when attachToParent is true. A null parent then fails with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetFavoriteSavedBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one ends the lookup with its ID.
    int id;
    // Lookups run close, description, icoSaveFavorite, seeLists, seeListsLayout, then title. When
    // several views are absent, the earliest in this order is the one reported.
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

      id = R.id.icoSaveFavorite;
      ImageView icoSaveFavorite = ViewBindings.findChildViewById(rootView, id);
      if (icoSaveFavorite == null) {
        break missingId;
      }

      id = R.id.seeLists;
      FontButton seeLists = ViewBindings.findChildViewById(rootView, id);
      if (seeLists == null) {
        break missingId;
      }

      id = R.id.seeListsLayout;
      FrameLayout seeListsLayout = ViewBindings.findChildViewById(rootView, id);
      if (seeListsLayout == null) {
        break missingId;
      }

      // ClassCastException if the root is not a ConstraintLayout. This line cannot break out, so
      // the current id is never reported from it.
      ConstraintLayout sheetConstraintLayout = (ConstraintLayout) rootView;

      id = R.id.title;
      FontTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only after all six lookups succeeded.
      return new BottomSheetFavoriteSavedBinding((ConstraintLayout) rootView, close, description,
          icoSaveFavorite, seeLists, seeListsLayout, sheetConstraintLayout, title);
    }
    // The failing ID's resource name becomes part of the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
