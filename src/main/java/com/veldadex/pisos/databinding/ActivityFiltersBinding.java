/*
 * Binds the activity_filters layout, whose root FrameLayout is the only view it exposes. inflate
 * builds the tree and calls bind, and bind reuses the root itself as filtersContent instead of
 * searching for a child.
 */
package com.veldadex.pisos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veldadex.pisos.R;

public final class ActivityFiltersBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Refers to the same object as rootView, so callers can use either filtersContent or getRoot.
   */
  @NonNull
  public final FrameLayout filtersContent;

  private ActivityFiltersBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout filtersContent) {
    this.rootView = rootView;
    this.filtersContent = filtersContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFiltersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFiltersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here; the explicit add below needs a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.activity_filters, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFiltersBinding bind(@NonNull View rootView) {
    // Unlike a child lookup there is no id to report, so a null root fails with the message
    // "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root doubles as this view; if the root is not a FrameLayout the cast throws
    // ClassCastException.
    FrameLayout filtersContent = (FrameLayout) rootView;

    return new ActivityFiltersBinding((FrameLayout) rootView, filtersContent);
  }
}
