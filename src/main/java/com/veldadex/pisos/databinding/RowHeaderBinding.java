/*
 * Wraps a row_header layout whose root is itself a single text view. The head field is that same
 * root, so getRoot() and head give one object. Inflation and binding both end in bind, which looks
 * up no children.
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

public final class RowHeaderBinding implements ViewBinding {
  @NonNull
  private final FontTextView rootView;

  @NonNull
  public final FontTextView head;

  @NonNull
  public static RowHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; a true attachToParent requires a non-null parent for the
    // addView below.
    View root = inflater.inflate(R.layout.row_header, parent, false);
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

  private RowHeaderBinding(@NonNull FontTextView rootView, @NonNull FontTextView head) {
    this.rootView = rootView;
    this.head = head;
  }

  @NonNull
  public static RowHeaderBinding bind(@NonNull View rootView) {
    // The only failure checked here, since nothing is searched for below the root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // head aliases the root; the cast throws ClassCastException if the root is not a FontTextView.
    FontTextView head = (FontTextView) rootView;
    return new RowHeaderBinding((FontTextView) rootView, head);
  }
}
