/*
 * Gives typed access to the views of the toolbar_results layout: a Toolbar root with a
 * LinearLayoutCompat of actions, an image button, a search text, and a view-type image, layout and
 * text. The inflate methods create the tree and pass it to bind. bind resolves all six children in
 * a fixed order and checks the root's type only at the end. It then returns an instance with final
 * fields, or throws at the first child it cannot find, naming that id.
 */
package com.veldadex.pisos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldadex.pisos.R;
import com.veldadex.pisos.ui.view.font.FontTextView;

public final class ToolbarResultsBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  /**
   * Typed as LinearLayoutCompat, so the child with that id must be that class or a subclass, or
   * the assignment from findChildViewById fails with ClassCastException.
   */
  @NonNull
  public final LinearLayoutCompat actions;

  /**
   * Unlike the other toolbars, the back control here is an ImageButton and must be one in the
   * layout.
   */
  @NonNull
  public final ImageButton toolbarBack;

  @NonNull
  public final FontTextView toolbarSearch;

  @NonNull
  public final ImageView viewType;

  @NonNull
  public final LinearLayout viewTypeLayout;

  @NonNull
  public final FontTextView viewTypeText;

  private ToolbarResultsBinding(@NonNull Toolbar rootView, @NonNull LinearLayoutCompat actions,
      @NonNull ImageButton toolbarBack, @NonNull FontTextView toolbarSearch,
      @NonNull ImageView viewType, @NonNull LinearLayout viewTypeLayout,
      @NonNull FontTextView viewTypeText) {
    this.rootView = rootView;
    this.actions = actions;
    this.toolbarBack = toolbarBack;
    this.toolbarSearch = toolbarSearch;
    this.viewType = viewType;
    this.viewTypeLayout = viewTypeLayout;
    this.viewTypeText = viewTypeText;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarResultsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached, without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the Toolbar root for bind, not the parent.
    // Attaching is done by hand, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.toolbar_results, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarResultsBinding bind(@NonNull View rootView) {
    // Breaks out of missingId with the id of the first required view not found.
    int id;
    missingId: {
      // Lookups run in the order actions, back, search, viewType, view_type_layout,
      // view_type_text, and only the first missing one is reported.
      id = R.id.actions;
      LinearLayoutCompat actions = ViewBindings.findChildViewById(rootView, id);
      if (actions == null) {
        break missingId;
      }

      id = R.id.toolbar_back;
      ImageButton toolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBack == null) {
        break missingId;
      }

      id = R.id.toolbar_search;
      FontTextView toolbarSearch = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSearch == null) {
        break missingId;
      }

      // Both viewType and view_type_layout are checked separately, so the image and its container
      // must each carry their own id.
      id = R.id.viewType;
      ImageView viewType = ViewBindings.findChildViewById(rootView, id);
      if (viewType == null) {
        break missingId;
      }

      id = R.id.view_type_layout;
      LinearLayout viewTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewTypeLayout == null) {
        break missingId;
      }

      id = R.id.view_type_text;
      FontTextView viewTypeText = ViewBindings.findChildViewById(rootView, id);
      if (viewTypeText == null) {
        break missingId;
      }

      // The root is cast only here, after all six lookups have succeeded. A root that is not a
      // Toolbar throws ClassCastException only when every child is present.
      return new ToolbarResultsBinding((Toolbar) rootView, actions, toolbarBack, toolbarSearch,
          viewType, viewTypeLayout, viewTypeText);
    }
    // For example, a tree that has all the views except the view-type text breaks at the last
    // check and names a resource ending in id/view_type_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
