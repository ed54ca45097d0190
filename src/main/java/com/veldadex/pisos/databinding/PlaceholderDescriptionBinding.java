/*
 * Wraps the placeholder_description layout, whose root is a FrameLayout. No child views are
 * referenced, so the binding holds only that root. Both inflate overloads end in bind, which
 * performs no child lookups and only checks for null before casting the root; attaching needs a
 * non-null parent.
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

public final class PlaceholderDescriptionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private PlaceholderDescriptionBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaceholderDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaceholderDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.placeholder_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaceholderDescriptionBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at run time, so this explicit check makes a null
    // rootView fail here with the message rootView instead of at a later use.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PlaceholderDescriptionBinding((FrameLayout) rootView);
  }
}
