/*
 * Binds the three required views of activity_inactive_property, a title, an included toolbar and a
 * divider, under a LinearLayout root. bind looks them up in that order, stops at the first one
 * missing and throws with its resource name. Otherwise it returns a binding whose final fields
 * point into the tree getRoot returns.
 */
package com.veldadex.pisos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldadex.pisos.R;
import com.veldadex.pisos.ui.view.font.FontTextView;

public final class ActivityInactivePropertyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontTextView title;

  @NonNull
  public final ToolbarInactivePropertyBinding toolbar;

  @NonNull
  public final View toolbarDivider;

  private ActivityInactivePropertyBinding(@NonNull LinearLayout rootView,
      @NonNull FontTextView title, @NonNull ToolbarInactivePropertyBinding toolbar,
      @NonNull View toolbarDivider) {
    this.rootView = rootView;
    this.title = title;
    this.toolbar = toolbar;
    this.toolbarDivider = toolbarDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInactivePropertyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInactivePropertyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for LayoutParams; attaching, when asked for, happens on the next
    // line so the returned view is always the layout root.
    View root = inflater.inflate(R.layout.activity_inactive_property, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInactivePropertyBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Breaking out leaves id on the lookup that failed: if title is present but toolbar is not, id
    // ends as R.id.toolbar and no toolbar binding is made.
    missingId: {
      id = R.id.title;
      FontTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarInactivePropertyBinding binding_toolbar = ToolbarInactivePropertyBinding.bind(toolbar);

      id = R.id.toolbar_divider;
      View toolbarDivider = ViewBindings.findChildViewById(rootView, id);
      if (toolbarDivider == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new ActivityInactivePropertyBinding((LinearLayout) rootView, title, binding_toolbar,
          toolbarDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
