/*
 * Binds toolbar_alert_activity, a Toolbar root with a back image and a title text, and exposes the
 * root again as toolbarPublishAd. The inflate overloads funnel into bind; the one-argument form
 * passes a null parent, so the Toolbar gets no parent layout params and is never attached. bind
 * requires both children and reports the first missing one by resource name.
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

public final class ToolbarAlertActivityBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final ImageView toolbarBack;

  /**
   * Holds the same Toolbar as rootView, set by a cast in bind rather than a lookup.
   */
  @NonNull
  public final Toolbar toolbarPublishAd;

  @NonNull
  public final FontTextView toolbarTitle;

  private ToolbarAlertActivityBinding(@NonNull Toolbar rootView, @NonNull ImageView toolbarBack,
      @NonNull Toolbar toolbarPublishAd, @NonNull FontTextView toolbarTitle) {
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
  public static ToolbarAlertActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarAlertActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.toolbar_alert_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarAlertActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.toolbar_back;
      ImageView toolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBack == null) {
        break missingId;
      }

      // Casting the root needs no id, so id keeps toolbar_back's value until the next assignment;
      // the cast throws ClassCastException if rootView is not a Toolbar.
      Toolbar toolbarPublishAd = (Toolbar) rootView;

      id = R.id.toolbar_title;
      FontTextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // Both lookups succeeded, so the binding holds no nulls; rootView is passed twice, once as
      // the root and once as toolbarPublishAd.
      return new ToolbarAlertActivityBinding((Toolbar) rootView, toolbarBack, toolbarPublishAd,
          toolbarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
