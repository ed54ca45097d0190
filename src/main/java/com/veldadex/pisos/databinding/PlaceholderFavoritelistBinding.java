/*
 * Wraps the placeholder_favoritelist layout, keeping only its FrameLayout root because no child
 * view is referenced. The inflate overloads pass the new root to bind, which null-checks and casts
 * it. When attachToParent is true, parent must not be null.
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

public final class PlaceholderFavoritelistBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private PlaceholderFavoritelistBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaceholderFavoritelistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaceholderFavoritelistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.placeholder_favoritelist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaceholderFavoritelistBinding bind(@NonNull View rootView) {
    // Explicit guard, since @NonNull is only an annotation; a null root fails immediately, and a
    // root that is not a FrameLayout fails at the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PlaceholderFavoritelistBinding((FrameLayout) rootView);
  }
}
