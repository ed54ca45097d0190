/*
 * Binds the image pager toolbar layout, whose Toolbar root holds back, favorite and share
 * ImageViews plus subtitle and title FontTextViews. inflate builds the tree from
 * toolbar_image_view_pager and hands its root to bind. bind looks the five children up by id in a
 * fixed order and builds a holder of public final fields. A child missing from the tree ends bind
 * with a NullPointerException naming that child's resource id.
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

public final class ToolbarImageViewPagerBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView favorite;

  @NonNull
  public final ImageView share;

  @NonNull
  public final FontTextView subtitle;

  @NonNull
  public final FontTextView title;

  /**
   * Not a separate child: bind stores the root Toolbar here, so this field and getRoot return the
   * same object.
   */
  @NonNull
  public final Toolbar toolbarShareFavorite;

  private ToolbarImageViewPagerBinding(@NonNull Toolbar rootView, @NonNull ImageView back,
      @NonNull ImageView favorite, @NonNull ImageView share, @NonNull FontTextView subtitle,
      @NonNull FontTextView title, @NonNull Toolbar toolbarShareFavorite) {
    this.rootView = rootView;
    this.back = back;
    this.favorite = favorite;
    this.share = share;
    this.subtitle = subtitle;
    this.title = title;
    this.toolbarShareFavorite = toolbarShareFavorite;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarImageViewPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarImageViewPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only lends layout parameters during inflation; attaching is done by
    // addView so that root remains the toolbar and not the parent.
    View root = inflater.inflate(R.layout.toolbar_image_view_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarImageViewPagerBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below when its view is missing.
    int id;
    // id tracks the lookup in progress, so the order back, favorite, share, subtitle, title
    // decides which name is reported when several views are missing. For example, with share and
    // title both absent, the message names share.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.favorite;
      ImageView favorite = ViewBindings.findChildViewById(rootView, id);
      if (favorite == null) {
        break missingId;
      }

      id = R.id.share;
      ImageView share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.subtitle;
      FontTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      FontTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      Toolbar toolbarShareFavorite = (Toolbar) rootView;

      return new ToolbarImageViewPagerBinding((Toolbar) rootView, back, favorite, share, subtitle,
          title, toolbarShareFavorite);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
