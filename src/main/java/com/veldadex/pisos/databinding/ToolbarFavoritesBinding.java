/*
 * Binds the toolbar_favorites layout: a Toolbar root with two ImageViews, actions and toolbarBack,
 * and no title view. inflate creates the tree and calls bind. bind finds actions, then
 * toolbar_back, and throws naming the first one absent; the root doubles as toolbarPublishAd.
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

public final class ToolbarFavoritesBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final ImageView actions;

  @NonNull
  public final ImageView toolbarBack;

  @NonNull
  public final Toolbar toolbarPublishAd;

  private ToolbarFavoritesBinding(@NonNull Toolbar rootView, @NonNull ImageView actions,
      @NonNull ImageView toolbarBack, @NonNull Toolbar toolbarPublishAd) {
    this.rootView = rootView;
    this.actions = actions;
    this.toolbarBack = toolbarBack;
    this.toolbarPublishAd = toolbarPublishAd;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarFavoritesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarFavoritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching so that bind receives the layout root and not the
    // parent.
    View root = inflater.inflate(R.layout.toolbar_favorites, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarFavoritesBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // If actions is missing, id is still R.id.actions at the break, so the message names that view
    // even when toolbar_back is missing too.
    missingId: {
      id = R.id.actions;
      ImageView actions = ViewBindings.findChildViewById(rootView, id);
      if (actions == null) {
        break missingId;
      }

      id = R.id.toolbar_back;
      ImageView toolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBack == null) {
        break missingId;
      }

      // The cast happens only after both lookups succeed, so a wrong root type surfaces as
      // ClassCastException only for an otherwise complete tree.
      Toolbar toolbarPublishAd = (Toolbar) rootView;

      return new ToolbarFavoritesBinding((Toolbar) rootView, actions, toolbarBack, toolbarPublishAd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
