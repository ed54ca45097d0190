/*
 * Binds toolbar_alerts, a Toolbar root with four required children: a back image, a progress bar,
 * a sync image and a title text. inflate creates the tree without attaching, adds it to parent on
 * request and passes it to bind. bind looks the children up in that order and stops at the first
 * missing one, throwing a NullPointerException with its resource name; only when all four exist
 * does it build the binding.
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

public final class ToolbarAlertsBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final ImageView toolbarBack;

  @NonNull
  public final ProgressBar toolbarProgress;

  @NonNull
  public final ImageView toolbarSync;

  @NonNull
  public final FontTextView toolbarTitle;

  private ToolbarAlertsBinding(@NonNull Toolbar rootView, @NonNull ImageView toolbarBack,
      @NonNull ProgressBar toolbarProgress, @NonNull ImageView toolbarSync,
      @NonNull FontTextView toolbarTitle) {
    this.rootView = rootView;
    this.toolbarBack = toolbarBack;
    this.toolbarProgress = toolbarProgress;
    this.toolbarSync = toolbarSync;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarAlertsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarAlertsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root take layout params from it, while false defers attaching to the
    // addView call below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.toolbar_alerts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarAlertsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.toolbar_back;
      ImageView toolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBack == null) {
        break missingId;
      }

      id = R.id.toolbar_progress;
      // Any ProgressBar subclass satisfies this lookup; a view of another class under
      // toolbar_progress throws ClassCastException here.
      ProgressBar toolbarProgress = ViewBindings.findChildViewById(rootView, id);
      if (toolbarProgress == null) {
        break missingId;
      }

      id = R.id.toolbar_sync;
      ImageView toolbarSync = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSync == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      FontTextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // Only the root is cast explicitly; it throws ClassCastException if bind was handed a view
      // that is not a Toolbar.
      return new ToolbarAlertsBinding((Toolbar) rootView, toolbarBack, toolbarProgress, toolbarSync,
          toolbarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
