/*
 * Inflates or wraps the bottom_sheet_features layout and exposes its views as final typed fields
 * under a ConstraintLayout root. The single-argument inflate delegates to the three-argument form,
 * which inflates without attaching, adds the root to parent when asked, and then calls bind. bind
 * looks up each required child, stops at the first one missing and throws with its resource name;
 * the private constructor means every binding comes through bind with all fields set.
 */
package com.veldadex.pisos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldadex.pisos.R;
import com.veldadex.pisos.ui.view.font.FontButton;
import com.veldadex.pisos.ui.view.font.FontTextView;

public final class BottomSheetFeaturesBinding implements ViewBinding {
  /**
   * Returned by getRoot and also stored as sheetConstraintLayout, since bind uses the root for
   * both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final LinearLayout features;

  @NonNull
  public final NestedScrollView featuresLayout;

  @NonNull
  public final FontButton moreInfo;

  @NonNull
  public final FrameLayout moreInfoLayout;

  @NonNull
  public final ConstraintLayout sheetConstraintLayout;

  @NonNull
  public final FontTextView title;

  private BottomSheetFeaturesBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView close,
      @NonNull LinearLayout features, @NonNull NestedScrollView featuresLayout,
      @NonNull FontButton moreInfo, @NonNull FrameLayout moreInfoLayout,
      @NonNull ConstraintLayout sheetConstraintLayout, @NonNull FontTextView title) {
    this.rootView = rootView;
    this.close = close;
    this.features = features;
    this.featuresLayout = featuresLayout;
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
   * Gives a tree with no parent and leaves attaching getRoot to the caller.
   */
  @NonNull
  public static BottomSheetFeaturesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetFeaturesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps inflate from attaching; with attachToParent true the explicit addView
    // below does it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.bottom_sheet_features, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetFeaturesBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    // The order here sets which id is reported: with both featuresLayout and title absent,
    // featuresLayout is named because the block exits there.
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.features;
      LinearLayout features = ViewBindings.findChildViewById(rootView, id);
      if (features == null) {
        break missingId;
      }

      id = R.id.featuresLayout;
      NestedScrollView featuresLayout = ViewBindings.findChildViewById(rootView, id);
      if (featuresLayout == null) {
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

      // Uses the root itself instead of a lookup, so this field cannot be null but throws
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout sheetConstraintLayout = (ConstraintLayout) rootView;

      id = R.id.title;
      FontTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new BottomSheetFeaturesBinding((ConstraintLayout) rootView, close, features,
          featuresLayout, moreInfo, moreInfoLayout, sheetConstraintLayout, title);
    }
    // The id still held from the failed step becomes a resource name, e.g. ending in id/moreInfo,
    // inside the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
