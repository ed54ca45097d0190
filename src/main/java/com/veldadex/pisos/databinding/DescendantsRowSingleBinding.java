/*
 * Gives typed access to the views of the descendants_row_single layout: a ConstraintLayout root
 * holding a RadioButton and two FontTextViews. Both inflate overloads end in bind. bind checks the
 * counter, the RadioButton and the text in that order and throws on the first id it cannot find,
 * so a returned binding has all three views set.
 */
package com.veldadex.pisos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldadex.pisos.R;
import com.veldadex.pisos.ui.view.font.FontTextView;

public final class DescendantsRowSingleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FontTextView descendantsCounter;

  @NonNull
  public final RadioButton descendantsSingle;

  @NonNull
  public final FontTextView descendantsText;

  private DescendantsRowSingleBinding(@NonNull ConstraintLayout rootView,
      @NonNull FontTextView descendantsCounter, @NonNull RadioButton descendantsSingle,
      @NonNull FontTextView descendantsText) {
    this.rootView = rootView;
    this.descendantsCounter = descendantsCounter;
    this.descendantsSingle = descendantsSingle;
    this.descendantsText = descendantsText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DescendantsRowSingleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DescendantsRowSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; parent is used only for layout params. addView
    // below needs parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.descendants_row_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DescendantsRowSingleBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is the success path. Any break skips the constructor and falls through to
    // the exception with id still holding the lookup that failed.
    missingId: {
      id = R.id.descendants_counter;
      FontTextView descendantsCounter = ViewBindings.findChildViewById(rootView, id);
      if (descendantsCounter == null) {
        break missingId;
      }

      id = R.id.descendants_single;
      RadioButton descendantsSingle = ViewBindings.findChildViewById(rootView, id);
      if (descendantsSingle == null) {
        break missingId;
      }

      id = R.id.descendants_text;
      FontTextView descendantsText = ViewBindings.findChildViewById(rootView, id);
      if (descendantsText == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout. Any other root type throws
      // ClassCastException here, after all three children were already found.
      return new DescendantsRowSingleBinding((ConstraintLayout) rootView, descendantsCounter,
          descendantsSingle, descendantsText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
