/*
 * Wraps a layout made of one FontTextView and exposes it only through getRoot, since no child
 * views are bound. Both inflate overloads end in bind, which null-checks and casts the root.
 */
package com.veldadex.pisos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veldadex.pisos.R;
import com.veldadex.pisos.ui.view.font.FontTextView;

public final class TextviewMenuLocationBinding implements ViewBinding {
  @NonNull
  private final FontTextView rootView;

  @NonNull
  public static TextviewMenuLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextviewMenuLocationBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent supplies only layout params. If attachToParent is true and
    // parent is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.textview_menu_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public FontTextView getRoot() {
    return rootView;
  }

  private TextviewMenuLocationBinding(@NonNull FontTextView rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public static TextviewMenuLocationBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root other than a FontTextView fails this cast with ClassCastException rather than with a
    // missing-view message.
    return new TextviewMenuLocationBinding((FontTextView) rootView);
  }
}
