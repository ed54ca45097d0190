/*
 * Holds typed references to the views of the pre-filters bottom sheet. The root is a
 * ConstraintLayout with a title, a close image, a filters ChipGroup, a filtersLayout
 * NestedScrollView, and the applyFilters FontButton and applyFiltersLayout FrameLayout. Either
 * inflate overload ends in bind, which finds each child by id. bind returns a binding only when
 * all six are present and otherwise throws with the first missing id's name.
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

import com.google.android.material.chip.ChipGroup;
import com.veldadex.pisos.R;
import com.veldadex.pisos.ui.view.font.FontButton;
import com.veldadex.pisos.ui.view.font.FontTextView;

public final class BottomSheetPreFiltersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FontButton applyFilters;

  @NonNull
  public final FrameLayout applyFiltersLayout;

  @NonNull
  public final ImageView close;

  /**
   * The ChipGroup itself, looked up separately from the filtersLayout scroll view under its own
   * id.
   */
  @NonNull
  public final ChipGroup filters;

  @NonNull
  public final NestedScrollView filtersLayout;

  @NonNull
  public final ConstraintLayout sheetConstraintLayout;

  @NonNull
  public final FontTextView title;

  private BottomSheetPreFiltersBinding(@NonNull ConstraintLayout rootView,
      @NonNull FontButton applyFilters, @NonNull FrameLayout applyFiltersLayout,
      @NonNull ImageView close, @NonNull ChipGroup filters,
      @NonNull NestedScrollView filtersLayout, @NonNull ConstraintLayout sheetConstraintLayout,
      @NonNull FontTextView title) {
    this.rootView = rootView;
    this.applyFilters = applyFilters;
    this.applyFiltersLayout = applyFiltersLayout;
    this.close = close;
    this.filters = filters;
    this.filtersLayout = filtersLayout;
    this.sheetConstraintLayout = sheetConstraintLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetPreFiltersBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetPreFiltersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is always the layout root that bind expects;
    // attaching, if asked, is done by hand.
    View root = inflater.inflate(R.layout.bottom_sheet_pre_filters, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetPreFiltersBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // A miss breaks out with id still naming that lookup; e.g. if filters is absent the message
      // names R.id.filters, and filtersLayout and title are not checked.
      id = R.id.applyFilters;
      FontButton applyFilters = ViewBindings.findChildViewById(rootView, id);
      if (applyFilters == null) {
        break missingId;
      }

      id = R.id.applyFiltersLayout;
      FrameLayout applyFiltersLayout = ViewBindings.findChildViewById(rootView, id);
      if (applyFiltersLayout == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.filters;
      ChipGroup filters = ViewBindings.findChildViewById(rootView, id);
      if (filters == null) {
        break missingId;
      }

      id = R.id.filtersLayout;
      NestedScrollView filtersLayout = ViewBindings.findChildViewById(rootView, id);
      if (filtersLayout == null) {
        break missingId;
      }

      // This cast precedes the title lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException before a missing title could be reported.
      ConstraintLayout sheetConstraintLayout = (ConstraintLayout) rootView;

      // Last lookup; reaching it means the five earlier ones and the cast succeeded.
      id = R.id.title;
      FontTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new BottomSheetPreFiltersBinding((ConstraintLayout) rootView, applyFilters,
          applyFiltersLayout, close, filters, filtersLayout, sheetConstraintLayout, title);
    }
    // Reached only by break; getResourceName converts the recorded id to its readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
