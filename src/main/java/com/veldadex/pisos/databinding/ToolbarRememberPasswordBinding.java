/*
 * Gives typed access to the views of the toolbar_remember_password layout: a Toolbar root
 * containing a back image, a progress bar and a title. Either inflate call creates the tree and
 * runs bind on it. bind fetches the children one by one and throws at the first absent id. When
 * every lookup succeeds it returns an instance with final fields for each view and for the root.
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

public final class ToolbarRememberPasswordBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final ImageView toolbarBack;

  /**
   * Points at the same object as rootView, not at a child view.
   */
  @NonNull
  public final Toolbar toolbarLogin;

  @NonNull
  public final ProgressBar toolbarProgress;

  @NonNull
  public final FontTextView toolbarTitle;

  private ToolbarRememberPasswordBinding(@NonNull Toolbar rootView, @NonNull ImageView toolbarBack,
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
  public static ToolbarRememberPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the tree detached and with no parent, so no container layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarRememberPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false here the inflater returns the layout root itself, which bind requires. The parent
    // is used for layout params and, when attachToParent is true, receives the view through
    // addView, so it must then be non-null.
    View root = inflater.inflate(R.layout.toolbar_remember_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarRememberPasswordBinding bind(@NonNull View rootView) {
    // Breaks out of missingId with the id of the first required view not found.
    int id;
    missingId: {
      id = R.id.toolbar_back;
      ImageView toolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBack == null) {
        break missingId;
      }

      // Needs the root to be a Toolbar, or this cast throws ClassCastException. It runs between
      // the back and progress lookups.
      Toolbar toolbarLogin = (Toolbar) rootView;

      // Any of the three children missing is reported; the check order decides which one is named
      // when several are absent.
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

      return new ToolbarRememberPasswordBinding((Toolbar) rootView, toolbarBack, toolbarLogin,
          toolbarProgress, toolbarTitle);
    }
    // The exception names the id that failed in package:type/entry form, such as one ending in
    // id/toolbar_title when only the title is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
