/*
 * Wraps the placeholder_parrilla layout, whose FrameLayout root exposes no child views. inflate
 * builds the tree and passes it to bind, which only checks for null and casts the root.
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

public final class PlaceholderParrillaBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private PlaceholderParrillaBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaceholderParrillaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaceholderParrillaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.placeholder_parrilla, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaceholderParrillaBinding bind(@NonNull View rootView) {
    // A null root would otherwise cast without error and be stored, since no child lookup
    // dereferences it first.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PlaceholderParrillaBinding((FrameLayout) rootView);
  }
}
