/*
 * Inflates or wraps the bottom_sheet_favorites_list_selection layout and exposes its views as
 * typed final fields, with the root typed as ConstraintLayout. Both inflate overloads end in bind,
 * which resolves each required child and throws with the missing view's resource name on the first
 * one it cannot find. Instances are built only through bind, so a caller holding a binding can use
 * every field without null checks.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldadex.pisos.R;
import com.veldadex.pisos.ui.view.font.FontButton;
import com.veldadex.pisos.ui.view.font.FontTextView;

public final class BottomSheetFavoritesListSelectionBinding implements ViewBinding {
  /**
   * The same object as sheetConstraintLayout; bind casts rootView once for each field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final RecyclerView lists;

  @NonNull
  public final NestedScrollView listsLayout;

  @NonNull
  public final FontButton moreInfo;

  @NonNull
  public final FrameLayout moreInfoLayout;

  @NonNull
  public final ConstraintLayout sheetConstraintLayout;

  @NonNull
  public final FontTextView title;

  private BottomSheetFavoritesListSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView close, @NonNull RecyclerView lists,
      @NonNull NestedScrollView listsLayout, @NonNull FontButton moreInfo,
      @NonNull FrameLayout moreInfoLayout, @NonNull ConstraintLayout sheetConstraintLayout,
      @NonNull FontTextView title) {
    this.rootView = rootView;
    this.close = close;
    this.lists = lists;
    this.listsLayout = listsLayout;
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

  /**
   * Convenience overload that inflates with no parent and no attachment, leaving the caller to
   * place getRoot.
   */
  @NonNull
  public static BottomSheetFavoritesListSelectionBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetFavoritesListSelectionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached by inflate itself; when attachToParent is true, addView does it
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.bottom_sheet_favorites_list_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetFavoritesListSelectionBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    // Lookups follow a fixed order and only the first missing view is reported; title is checked
    // after the root cast, so a root that is not a ConstraintLayout fails with ClassCastException
    // before title is looked up.
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.lists;
      RecyclerView lists = ViewBindings.findChildViewById(rootView, id);
      if (lists == null) {
        break missingId;
      }

      id = R.id.listsLayout;
      NestedScrollView listsLayout = ViewBindings.findChildViewById(rootView, id);
      if (listsLayout == null) {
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

      // No lookup, and so no null check: the container is the root, and the cast fails with
      // ClassCastException if the layout's root is some other type.
      ConstraintLayout sheetConstraintLayout = (ConstraintLayout) rootView;

      id = R.id.title;
      FontTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new BottomSheetFavoritesListSelectionBinding((ConstraintLayout) rootView, close, lists,
          listsLayout, moreInfo, moreInfoLayout, sheetConstraintLayout, title);
    }
    // The id left over from the last failed lookup is converted to its resource name, e.g. one
    // ending in id/title, so the exception points at the exact view that is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
