/*
 * Binds the toolbar_filters layout: a Toolbar root with a back ImageView and two FontTextViews,
 * toolbarClean and toolbarTitle. inflate creates the tree and hands it to bind. bind finds back,
 * clean and title in that order, uses the root as toolbarLogin, and throws naming the first child
 * it cannot find.
 */
package com.veldadex.pisos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldadex.pisos.R;
import com.veldadex.pisos.ui.view.font.FontTextView;

public final class ToolbarFiltersBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final ImageView toolbarBack;

  @NonNull
  public final FontTextView toolbarClean;

  /**
   * Holds the root Toolbar, not a child view.
   */
  @NonNull
  public final Toolbar toolbarLogin;

  @NonNull
  public final FontTextView toolbarTitle;

  private ToolbarFiltersBinding(@NonNull Toolbar rootView, @NonNull ImageView toolbarBack,
      @NonNull FontTextView toolbarClean, @NonNull Toolbar toolbarLogin,
      @NonNull FontTextView toolbarTitle) {
    this.rootView = rootView;
    this.toolbarBack = toolbarBack;
    this.toolbarClean = toolbarClean;
    this.toolbarLogin = toolbarLogin;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarFiltersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarFiltersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, the call returns the layout root, which bind requires to be the
    // Toolbar. A parent given here only supplies layout parameters.
    View root = inflater.inflate(R.layout.toolbar_filters, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarFiltersBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.toolbar_back;
      ImageView toolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBack == null) {
        break missingId;
      }

      // This requires a FontTextView. If the view at this id has another type, the assignment from
      // the generic lookup throws ClassCastException rather than taking the missing-view path.
      id = R.id.toolbar_clean;
      FontTextView toolbarClean = ViewBindings.findChildViewById(rootView, id);
      if (toolbarClean == null) {
        break missingId;
      }

      Toolbar toolbarLogin = (Toolbar) rootView;

      id = R.id.toolbar_title;
      FontTextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      return new ToolbarFiltersBinding((Toolbar) rootView, toolbarBack, toolbarClean, toolbarLogin,
          toolbarTitle);
    }
    // id is the last one assigned before the break, so the message names the failing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
