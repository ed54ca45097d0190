/*
 * Wraps the view_loading layout, a RelativeLayout root holding a ProgressBar, in a binding whose
 * inflate overloads and bind follow the same path as the other bindings here, but with a single
 * child lookup.
 */
package com.veldadex.pisos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldadex.pisos.R;

public final class ViewLoadingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The root itself, not a child: bind takes it from the same rootView, so loadingView and
   * getRoot() return one object.
   */
  @NonNull
  public final RelativeLayout loadingView;

  @NonNull
  public final ProgressBar viewLoadingProgressBar;

  private ViewLoadingBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout loadingView,
      @NonNull ProgressBar viewLoadingProgressBar) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.viewLoadingProgressBar = viewLoadingProgressBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLoadingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a RelativeLayout fails with
      // ClassCastException rather than the missing-view error.
      RelativeLayout loadingView = (RelativeLayout) rootView;

      // The only lookup, so this is the only id the error message below can ever name.
      id = R.id.view_loading_progress_bar;
      ProgressBar viewLoadingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (viewLoadingProgressBar == null) {
        break missingId;
      }

      return new ViewLoadingBinding((RelativeLayout) rootView, loadingView, viewLoadingProgressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
