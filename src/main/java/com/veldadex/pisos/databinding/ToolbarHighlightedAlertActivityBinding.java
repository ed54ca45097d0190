/*
 * Binds the toolbar_highlighted_alert_activity layout: a Toolbar root with a back ImageView and a
 * title FontTextView. inflate builds the tree and passes it to bind. bind checks the back view,
 * then the title, and throws naming the first absent; toolbarPublishAd and getRoot() both return
 * the root itself.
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

public final class ToolbarHighlightedAlertActivityBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final ImageView toolbarBack;

  @NonNull
  public final Toolbar toolbarPublishAd;

  @NonNull
  public final FontTextView toolbarTitle;

  private ToolbarHighlightedAlertActivityBinding(@NonNull Toolbar rootView,
      @NonNull ImageView toolbarBack, @NonNull Toolbar toolbarPublishAd,
      @NonNull FontTextView toolbarTitle) {
    this.rootView = rootView;
    this.toolbarBack = toolbarBack;
    this.toolbarPublishAd = toolbarPublishAd;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarHighlightedAlertActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Yields a detached toolbar; the caller must add getRoot() to a parent for it to be shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarHighlightedAlertActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to addView so the inflater returns the root Toolbar rather than the
    // parent.
    View root = inflater.inflate(R.layout.toolbar_highlighted_alert_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarHighlightedAlertActivityBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.toolbar_back;
      ImageView toolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBack == null) {
        break missingId;
      }

      Toolbar toolbarPublishAd = (Toolbar) rootView;

      // This is reached only when toolbar_back was found, so a tree missing both views reports
      // toolbar_back.
      id = R.id.toolbar_title;
      FontTextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The constructor receives the same root twice, as rootView and as toolbarPublishAd.
      return new ToolbarHighlightedAlertActivityBinding((Toolbar) rootView, toolbarBack,
          toolbarPublishAd, toolbarTitle);
    }
    // The message uses the full resource name, so the failing id can be matched to the layout
    // file.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
