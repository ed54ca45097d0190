/*
 * Binds the toolbar_disconnected layout: a Toolbar root with a back ImageView and a title
 * FontTextView under it. Either inflate path ends in bind, which looks up the back view, then the
 * title, and throws naming the first that is absent. toolbarPublishAd is the root itself.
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

public final class ToolbarDisconnectedBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final ImageView toolbarBack;

  @NonNull
  public final Toolbar toolbarPublishAd;

  @NonNull
  public final FontTextView toolbarTitle;

  private ToolbarDisconnectedBinding(@NonNull Toolbar rootView, @NonNull ImageView toolbarBack,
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
  public static ToolbarDisconnectedBinding inflate(@NonNull LayoutInflater inflater) {
    // Calling with no parent inflates without parent layout parameters and does not attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarDisconnectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and then calling addView gives the same tree as attaching, while still
    // returning the inflated root for bind.
    View root = inflater.inflate(R.layout.toolbar_disconnected, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarDisconnectedBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.toolbar_back;
      ImageView toolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBack == null) {
        break missingId;
      }

      // No lookup is needed for this field because the root is the toolbar; the cast throws
      // ClassCastException if it is not.
      Toolbar toolbarPublishAd = (Toolbar) rootView;

      id = R.id.toolbar_title;
      FontTextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      return new ToolbarDisconnectedBinding((Toolbar) rootView, toolbarBack, toolbarPublishAd,
          toolbarTitle);
    }
    // This is reached only when a lookup returned null; id still holds that view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
