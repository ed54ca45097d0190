/*
 * Binds the bottom_sheet_feature_selection layout, whose root is a LinearLayout, to typed fields
 * for its close icon, chip group and title. inflate builds the tree and hands it to bind; bind can
 * also be called on a tree that exists already. A missing view makes bind throw
 * NullPointerException with that view's resource name.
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

import com.google.android.material.chip.ChipGroup;
import com.veldadex.pisos.R;
import com.veldadex.pisos.ui.view.font.FontTextView;

public final class BottomSheetFeatureSelectionBinding implements ViewBinding {
  /**
   * Also stored as sheetConstraintLayout, so both references point at one view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ChipGroup options;

  @NonNull
  public final LinearLayout sheetConstraintLayout;

  @NonNull
  public final FontTextView title;

  private BottomSheetFeatureSelectionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView close, @NonNull ChipGroup options,
      @NonNull LinearLayout sheetConstraintLayout, @NonNull FontTextView title) {
    this.rootView = rootView;
    this.close = close;
    this.options = options;
    this.sheetConstraintLayout = sheetConstraintLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetFeatureSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetFeatureSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; adding it to parent happens below and only when asked, which then
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.bottom_sheet_feature_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetFeatureSelectionBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    // Of the close, options and title lookups, the first to come back null decides which id ends
    // up in the error.
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.options;
      ChipGroup options = ViewBindings.findChildViewById(rootView, id);
      if (options == null) {
        break missingId;
      }

      // Taken from the root without a lookup, so it cannot be null, but the cast throws
      // ClassCastException if the root is not a LinearLayout.
      LinearLayout sheetConstraintLayout = (LinearLayout) rootView;

      id = R.id.title;
      FontTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new BottomSheetFeatureSelectionBinding((LinearLayout) rootView, close, options,
          sheetConstraintLayout, title);
    }
    // Translating the int id into its resource name makes the failure readable, e.g. a name ending
    // in id/options.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
