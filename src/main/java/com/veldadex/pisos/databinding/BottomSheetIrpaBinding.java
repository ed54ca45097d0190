/*
 * Wraps the bottom_sheet_irpa layout, a LinearLayout root with several FontTextView fields, a
 * scroll container and an inner LinearLayout, in typed final fields. inflate builds the tree
 * unattached, optionally adds it to a parent, then calls bind; bind can also wrap an existing
 * tree. bind resolves each required child in a fixed order, takes the root as the sheet container,
 * and at the first missing view throws NullPointerException carrying that view's resource name.
 * Since only bind calls the private constructor, a binding that exists has every field non-null.
 */
package com.veldadex.pisos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldadex.pisos.R;
import com.veldadex.pisos.ui.view.font.FontTextView;

public final class BottomSheetIrpaBinding implements ViewBinding {
  /**
   * getRoot returns this, and bind stores the same object in sheetConstraintLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final FontTextView fastGuide;

  @NonNull
  public final LinearLayout irpaInfoCollapse;

  @NonNull
  public final NestedScrollView irpaInfoLayout;

  @NonNull
  public final FontTextView moreInfo;

  @NonNull
  public final FontTextView previousPriceInfo;

  @NonNull
  public final FontTextView previousPriceTitle;

  @NonNull
  public final FontTextView referenceIndexInfo;

  @NonNull
  public final FontTextView referenceIndexTitle;

  @NonNull
  public final LinearLayout sheetConstraintLayout;

  @NonNull
  public final FontTextView whereToFindIt;

  /**
   * Private; bind is the only caller and passes each found view plus the root twice, once as
   * rootView and once as sheetConstraintLayout.
   */
  private BottomSheetIrpaBinding(@NonNull LinearLayout rootView, @NonNull ImageView close,
      @NonNull FontTextView fastGuide, @NonNull LinearLayout irpaInfoCollapse,
      @NonNull NestedScrollView irpaInfoLayout, @NonNull FontTextView moreInfo,
      @NonNull FontTextView previousPriceInfo, @NonNull FontTextView previousPriceTitle,
      @NonNull FontTextView referenceIndexInfo, @NonNull FontTextView referenceIndexTitle,
      @NonNull LinearLayout sheetConstraintLayout, @NonNull FontTextView whereToFindIt) {
    this.rootView = rootView;
    this.close = close;
    this.fastGuide = fastGuide;
    this.irpaInfoCollapse = irpaInfoCollapse;
    this.irpaInfoLayout = irpaInfoLayout;
    this.moreInfo = moreInfo;
    this.previousPriceInfo = previousPriceInfo;
    this.previousPriceTitle = previousPriceTitle;
    this.referenceIndexInfo = referenceIndexInfo;
    this.referenceIndexTitle = referenceIndexTitle;
    this.sheetConstraintLayout = sheetConstraintLayout;
    this.whereToFindIt = whereToFindIt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root comes back detached and the caller adds getRoot where it is
   * needed.
   */
  @NonNull
  public static BottomSheetIrpaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetIrpaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate never attaches here; the addView below does that only when attachToParent is true,
    // and parent must then be non-null.
    View root = inflater.inflate(R.layout.bottom_sheet_irpa, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetIrpaBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    // Ten views are checked one after another, and the block exits at the first null, so only that
    // view is named even if later ones are missing too.
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.fastGuide;
      FontTextView fastGuide = ViewBindings.findChildViewById(rootView, id);
      if (fastGuide == null) {
        break missingId;
      }

      // This id name uses underscores, unlike the other ids, while the field is irpaInfoCollapse;
      // a rename in the layout must keep this lookup's id in step.
      id = R.id.irpa_info_collapse;
      LinearLayout irpaInfoCollapse = ViewBindings.findChildViewById(rootView, id);
      if (irpaInfoCollapse == null) {
        break missingId;
      }

      id = R.id.irpaInfoLayout;
      NestedScrollView irpaInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (irpaInfoLayout == null) {
        break missingId;
      }

      id = R.id.moreInfo;
      FontTextView moreInfo = ViewBindings.findChildViewById(rootView, id);
      if (moreInfo == null) {
        break missingId;
      }

      id = R.id.previousPriceInfo;
      FontTextView previousPriceInfo = ViewBindings.findChildViewById(rootView, id);
      if (previousPriceInfo == null) {
        break missingId;
      }

      id = R.id.previousPriceTitle;
      FontTextView previousPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (previousPriceTitle == null) {
        break missingId;
      }

      id = R.id.referenceIndexInfo;
      FontTextView referenceIndexInfo = ViewBindings.findChildViewById(rootView, id);
      if (referenceIndexInfo == null) {
        break missingId;
      }

      id = R.id.referenceIndexTitle;
      FontTextView referenceIndexTitle = ViewBindings.findChildViewById(rootView, id);
      if (referenceIndexTitle == null) {
        break missingId;
      }

      // Taken from the root without a lookup, so it is never null, but the cast throws
      // ClassCastException if the root is not a LinearLayout.
      LinearLayout sheetConstraintLayout = (LinearLayout) rootView;

      id = R.id.whereToFindIt;
      FontTextView whereToFindIt = ViewBindings.findChildViewById(rootView, id);
      if (whereToFindIt == null) {
        break missingId;
      }

      return new BottomSheetIrpaBinding((LinearLayout) rootView, close, fastGuide, irpaInfoCollapse,
          irpaInfoLayout, moreInfo, previousPriceInfo, previousPriceTitle, referenceIndexInfo,
          referenceIndexTitle, sheetConstraintLayout, whereToFindIt);
    }
    // Turns the id from the failed step into its resource name, e.g. one ending in
    // id/whereToFindIt, so the exception says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
