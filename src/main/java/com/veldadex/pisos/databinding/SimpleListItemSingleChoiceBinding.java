/*
 * Wraps the simple_list_item_single_choice layout, whose root is itself a FontCheckedTextView, so
 * the binding exposes that one view both as the root and as text1. Callers either inflate the
 * layout through the inflate overloads, which funnel into bind, or hand an already inflated view
 * to bind directly.
 */
package com.veldadex.pisos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veldadex.pisos.R;
import com.veldadex.pisos.ui.view.font.FontCheckedTextView;

public final class SimpleListItemSingleChoiceBinding implements ViewBinding {
  @NonNull
  private final FontCheckedTextView rootView;

  @NonNull
  public final FontCheckedTextView text1;

  private SimpleListItemSingleChoiceBinding(@NonNull FontCheckedTextView rootView,
      @NonNull FontCheckedTextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public FontCheckedTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleListItemSingleChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleListItemSingleChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach forced to false so the parent only supplies layout params; attaching
    // happens through addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.simple_list_item_single_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleListItemSingleChoiceBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // text1 and rootView are the same object, and the cast throws ClassCastException if the view
    // passed in is not a FontCheckedTextView.
    FontCheckedTextView text1 = (FontCheckedTextView) rootView;

    return new SimpleListItemSingleChoiceBinding((FontCheckedTextView) rootView, text1);
  }
}
