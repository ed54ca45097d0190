/*
 * Binds the toolbar layout shown for an already contacted place, exposing its back icon, title
 * text and the toolbar root through typed fields. inflate always ends in bind, which fails fast
 * and names the first child it cannot find.
 */
package com.veldadex.pisos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import com.veldadex.pisos.R;
import com.veldadex.pisos.ui.view.font.FontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ToolbarPlaceAlreadyContactedBinding implements ViewBinding {
  private final Toolbar rootView;

  public final ImageView toolbarBack;

  /**
   * Same object as rootView: bind passes the root toolbar for both.
   */
  public final Toolbar toolbarPublishAd;

  public final FontTextView toolbarTitle;

  private ToolbarPlaceAlreadyContactedBinding(Toolbar rootView, ImageView toolbarBack, Toolbar toolbarPublishAd, FontTextView toolbarTitle) {
    this.rootView = rootView;
    this.toolbarBack = toolbarBack;
    this.toolbarPublishAd = toolbarPublishAd;
    this.toolbarTitle = toolbarTitle;
  }

  /**
   * i is set before each lookup so the thrown message names the missing view. The root itself is
   * cast to Toolbar, not searched for, so a different root type throws ClassCastException.
   */
  public static ToolbarPlaceAlreadyContactedBinding bind(View view) {
    int i = R.id.toolbar_back;
    ImageView imageView = (ImageView)ViewBindings.findChildViewById(view, R.id.toolbar_back);
    if (imageView != null) {
      Toolbar toolbar = (Toolbar)view;
      i = R.id.toolbar_title;
      FontTextView fontTextView = (FontTextView)ViewBindings.findChildViewById(view, R.id.toolbar_title);
      if (fontTextView != null)
        return new ToolbarPlaceAlreadyContactedBinding(toolbar, imageView, toolbar, fontTextView); 
    } 
    String str = view.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(str));
  }

  public static ToolbarPlaceAlreadyContactedBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ToolbarPlaceAlreadyContactedBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so bind receives the toolbar root itself; if attachToParent is
    // set, it is attached afterwards by hand.
    View view = inflater.inflate(R.layout.toolbar_place_already_contacted, parent, false);
    if (attachToParent)
      parent.addView(view); 
    return bind(view);
  }

  public Toolbar getRoot() {
    return this.rootView;
  }
}
