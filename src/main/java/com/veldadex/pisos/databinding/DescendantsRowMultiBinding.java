/*
 * Gives typed access to the views of the descendants_row_multi layout: a ConstraintLayout root
 * holding a CheckBox and two FontTextViews. Both inflate overloads inflate the layout and pass the
 * result to bind, and bind can also be called on a view inflated elsewhere. bind looks up every
 * child by id and builds the instance only when all three are present, so a constructed binding
 * never holds a null view.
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

public final class DescendantsRowMultiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FontTextView descendantsCounter;

  @NonNull
  public final CheckBox descendantsMulti;

  @NonNull
  public final FontTextView descendantsText;

  private DescendantsRowMultiBinding(@NonNull ConstraintLayout rootView,
      @NonNull FontTextView descendantsCounter, @NonNull CheckBox descendantsMulti,
      @NonNull FontTextView descendantsText) {
    this.rootView = rootView;
    this.descendantsCounter = descendantsCounter;
    this.descendantsMulti = descendantsMulti;
    this.descendantsText = descendantsText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DescendantsRowMultiBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DescendantsRowMultiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent supply layout params while this
    // method decides about attaching. A true attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.descendants_row_multi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DescendantsRowMultiBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it at the first view not found. If
    // descendants_multi is absent, the message ends in a name of the form
    // package:id/descendants_multi.
    missingId: {
      id = R.id.descendants_counter;
      FontTextView descendantsCounter = ViewBindings.findChildViewById(rootView, id);
      if (descendantsCounter == null) {
        break missingId;
      }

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

      return new DescendantsRowMultiBinding((ConstraintLayout) rootView, descendantsCounter,
          descendantsMulti, descendantsText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
