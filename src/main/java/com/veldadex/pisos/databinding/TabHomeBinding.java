/*
 * Binds the tab_home layout, a ConstraintLayout root holding a tab image, a text and four
 * ImageView indicators. bind checks the six children in order and stops at the first missing one,
 * reporting its resource name in a NullPointerException. tabs is not looked up: it is the root
 * cast again, so tabs and getRoot() return the same object.
 */
package com.veldadex.pisos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldadex.pisos.R;
import com.veldadex.pisos.ui.view.font.FontTextView;

public final class TabHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView tabBadge;

  @NonNull
  public final ImageView tabBadgeNew;

  @NonNull
  public final ImageView tabImage;

  @NonNull
  public final FontTextView tabText;

  @NonNull
  public final ImageView tabUpdates;

  @NonNull
  public final ImageView tabWarning;

  /**
   * Same object as rootView; no child lookup backs this field.
   */
  @NonNull
  public final ConstraintLayout tabs;

  private TabHomeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView tabBadge,
      @NonNull ImageView tabBadgeNew, @NonNull ImageView tabImage, @NonNull FontTextView tabText,
      @NonNull ImageView tabUpdates, @NonNull ImageView tabWarning,
      @NonNull ConstraintLayout tabs) {
    this.rootView = rootView;
    this.tabBadge = tabBadge;
    this.tabBadgeNew = tabBadgeNew;
    this.tabImage = tabImage;
    this.tabText = tabText;
    this.tabUpdates = tabUpdates;
    this.tabWarning = tabWarning;
    this.tabs = tabs;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tab_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabHomeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      // The six lookups run in field order, so with both tab_badge and tab_text missing the
      // exception names tab_badge.
      id = R.id.tab_badge;
      ImageView tabBadge = ViewBindings.findChildViewById(rootView, id);
      if (tabBadge == null) {
        break missingId;
      }

      id = R.id.tab_badgeNew;
      ImageView tabBadgeNew = ViewBindings.findChildViewById(rootView, id);
      if (tabBadgeNew == null) {
        break missingId;
      }

      id = R.id.tab_image;
      ImageView tabImage = ViewBindings.findChildViewById(rootView, id);
      if (tabImage == null) {
        break missingId;
      }

      id = R.id.tab_text;
      // A tab_text view that is not a FontTextView throws ClassCastException here instead of
      // taking the missing-id path.
      FontTextView tabText = ViewBindings.findChildViewById(rootView, id);
      if (tabText == null) {
        break missingId;
      }

      id = R.id.tab_updates;
      ImageView tabUpdates = ViewBindings.findChildViewById(rootView, id);
      if (tabUpdates == null) {
        break missingId;
      }

      id = R.id.tab_warning;
      ImageView tabWarning = ViewBindings.findChildViewById(rootView, id);
      if (tabWarning == null) {
        break missingId;
      }

      // The root itself, not a child, so it cannot be missing and sets no id; the cast fails with
      // ClassCastException if rootView is not a ConstraintLayout.
      ConstraintLayout tabs = (ConstraintLayout) rootView;

      return new TabHomeBinding((ConstraintLayout) rootView, tabBadge, tabBadgeNew, tabImage,
          tabText, tabUpdates, tabWarning, tabs);
    }
    // Reached only through a break, so id always holds the id of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
