/*
 * Gives typed access to the views of the toolbar_subscriptions layout: a Toolbar root with a back
 * image, a progress bar and a title. Both inflate calls end in bind. bind resolves each child by
 * id in sequence, throws at the first one it cannot find, and otherwise returns an instance with
 * final fields for the root and its children.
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

public final class ToolbarSubscriptionsBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final ImageView toolbarBack;

  /**
   * Holds the same object as rootView, taken from the root by a cast in bind.
   */
  @NonNull
  public final Toolbar toolbarLogin;

  @NonNull
  public final ProgressBar toolbarProgress;

  @NonNull
  public final FontTextView toolbarTitle;

  private ToolbarSubscriptionsBinding(@NonNull Toolbar rootView, @NonNull ImageView toolbarBack,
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
  public static ToolbarSubscriptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the tree detached from any parent, without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarSubscriptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes the inflater return the Toolbar root for bind instead of the parent.
    // The root is attached afterwards only when requested, and a null parent with attachToParent
    // true would fail at addView.
    View root = inflater.inflate(R.layout.toolbar_subscriptions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarSubscriptionsBinding bind(@NonNull View rootView) {
    // Breaks out of missingId with the id of the first required view not found.
    int id;
    missingId: {
      id = R.id.toolbar_back;
      ImageView toolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBack == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root is a Toolbar. Because the cast follows the back
      // lookup, the progress and title checks are not reached in that case.
      Toolbar toolbarLogin = (Toolbar) rootView;

      // The progress bar is required as well: without it, bind stops here even when the title
      // exists.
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

      return new ToolbarSubscriptionsBinding((Toolbar) rootView, toolbarBack, toolbarLogin,
          toolbarProgress, toolbarTitle);
    }
    // id names whichever lookup failed last; a missing back image, for example, gives a name
    // ending in id/toolbar_back.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
