/*
 * Binds the login toolbar layout: a Toolbar root holding a back ImageView, a ProgressBar and a
 * FontTextView title. inflate builds the tree from toolbar_login and passes its root to bind. bind
 * resolves the three children by id in the order back, progress, title, and takes the root itself
 * as toolbarLogin. The first child not found stops bind with a NullPointerException naming its
 * resource id.
 */
package com.veldadex.pisos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldadex.pisos.R;
import com.veldadex.pisos.ui.view.font.FontTextView;

public final class ToolbarLoginBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final ImageView toolbarBack;

  /**
   * Holds the root Toolbar itself, cast in bind without a lookup, so it matches getRoot.
   */
  @NonNull
  public final Toolbar toolbarLogin;

  @NonNull
  public final ProgressBar toolbarProgress;

  @NonNull
  public final FontTextView toolbarTitle;

  private ToolbarLoginBinding(@NonNull Toolbar rootView, @NonNull ImageView toolbarBack,
      @NonNull Toolbar toolbarLogin, @NonNull ProgressBar toolbarProgress,
      @NonNull FontTextView toolbarTitle) {
    this.rootView = rootView;
    this.toolbarBack = toolbarBack;
    this.toolbarLogin = toolbarLogin;
    this.toolbarProgress = toolbarProgress;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends layout parameters while inflating, and addView attaches only when asked, so
    // bind always gets the toolbar root rather than the parent.
    View root = inflater.inflate(R.layout.toolbar_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarLoginBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below when its view is missing.
    int id;
    missingId: {
      id = R.id.toolbar_back;
      ImageView toolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBack == null) {
        break missingId;
      }

      Toolbar toolbarLogin = (Toolbar) rootView;

      // The progress bar is checked between back and title, so a layout missing both it and the
      // title reports toolbar_progress.
      id = R.id.toolbar_progress;
      ProgressBar toolbarProgress = ViewBindings.findChildViewById(rootView, id);
      if (toolbarProgress == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      FontTextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // A root that is not a Toolbar fails at these casts with a ClassCastException rather than
      // the missing-view error.
      return new ToolbarLoginBinding((Toolbar) rootView, toolbarBack, toolbarLogin, toolbarProgress,
          toolbarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
