/*
 * Gives typed access to descendants_row_multi_all, a ConstraintLayout root holding a CheckBox
 * descendants_multi and a FontTextView descendants_text. bind checks the check box first, then the
 * text, and throws a NullPointerException with the resource name of the first missing id.
 */
package com.veldadex.pisos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldadex.pisos.R;
import com.veldadex.pisos.ui.view.font.FontTextView;

/**
 * A view binding class for the XML named descendants_row_multi_all.
 *
 * <p>This generated class was generated from the layout file<br/> <code>layout/descendants_row_multi_all.xml</code></p>
 */
public final class DescendantsRowMultiAllBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as CheckBox, so a view with id descendants_multi of another class fails in bind with
   * ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final CheckBox descendantsMulti;

  @NonNull
  public final FontTextView descendantsText;

  private DescendantsRowMultiAllBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox descendantsMulti, @NonNull FontTextView descendantsText) {
    this.rootView = rootView;
    this.descendantsMulti = descendantsMulti;
    this.descendantsText = descendantsText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DescendantsRowMultiAllBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach; the returned root is not placed in any view group.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DescendantsRowMultiAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes inflate return the new root, which bind needs; a true flag
    // then adds it to parent, which must be non-null.
    View root = inflater.inflate(R.layout.descendants_row_multi_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DescendantsRowMultiAllBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.descendants_multi;
      CheckBox descendantsMulti = ViewBindings.findChildViewById(rootView, id);
      if (descendantsMulti == null) {
        break missingId;
      }

      id = R.id.descendants_text;
      FontTextView descendantsText = ViewBindings.findChildViewById(rootView, id);
      if (descendantsText == null) {
        break missingId;
      }

      // Cast to ConstraintLayout only after both children were found, so a wrong root type
      // surfaces as ClassCastException only when no child is missing.
      return new DescendantsRowMultiAllBinding((ConstraintLayout) rootView, descendantsMulti,
          descendantsText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
