/*
 * Gives typed access to the toolbar_web_channel layout: a back ImageView and a FontTextView title
 * inside a Toolbar root, which is also exposed as toolbarPublishAd. Both inflate methods end in
 * bind, which resolves the two children and throws on the first one absent.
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

public final class ToolbarWebChannelBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final ImageView toolbarBack;

  /**
   * Alias of rootView, filled from the root cast rather than a child lookup.
   */
  @NonNull
  public final Toolbar toolbarPublishAd;

  @NonNull
  public final FontTextView toolbarTitle;

  private ToolbarWebChannelBinding(@NonNull Toolbar rootView, @NonNull ImageView toolbarBack,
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
  public static ToolbarWebChannelBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is neither attached nor given a container's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarWebChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand below, so the inflater always returns the layout root for
    // bind.
    View root = inflater.inflate(R.layout.toolbar_web_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarWebChannelBinding bind(@NonNull View rootView) {
    // Tracks the id being resolved so the exception can name it, e.g. toolbar_title when only the
    // title is missing.
    int id;
    missingId: {
      id = R.id.toolbar_back;
      ImageView toolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBack == null) {
        break missingId;
      }

      Toolbar toolbarPublishAd = (Toolbar) rootView;

      id = R.id.toolbar_title;
      FontTextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      return new ToolbarWebChannelBinding((Toolbar) rootView, toolbarBack, toolbarPublishAd,
          toolbarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
