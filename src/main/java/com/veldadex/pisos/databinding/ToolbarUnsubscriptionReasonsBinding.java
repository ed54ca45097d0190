/*
 * Gives typed access to the toolbar_unsubscription_reasons layout: a back ImageView, a ProgressBar
 * and a FontTextView title, plus the Toolbar root. Both inflate methods funnel into bind, which
 * resolves every view once and throws if any is absent. A returned instance therefore always has
 * all fields set.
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

public final class ToolbarUnsubscriptionReasonsBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final ImageView toolbarBack;

  /**
   * The same object as rootView; bind casts the root instead of searching for a child.
   */
  @NonNull
  public final Toolbar toolbarLogin;

  @NonNull
  public final ProgressBar toolbarProgress;

  @NonNull
  public final FontTextView toolbarTitle;

  private ToolbarUnsubscriptionReasonsBinding(@NonNull Toolbar rootView,
      @NonNull ImageView toolbarBack, @NonNull Toolbar toolbarLogin,
      @NonNull ProgressBar toolbarProgress, @NonNull FontTextView toolbarTitle) {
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
  public static ToolbarUnsubscriptionReasonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarUnsubscriptionReasonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view, so bind always gets the layout root. The parent only
    // lends layout params, and addView needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.toolbar_unsubscription_reasons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarUnsubscriptionReasonsBinding bind(@NonNull View rootView) {
    // id keeps the last id tried, so the exception names the first missing view in lookup order.
    // With toolbar_back and toolbar_title both absent, it names toolbar_back.
    int id;
    missingId: {
      id = R.id.toolbar_back;
      ImageView toolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBack == null) {
        break missingId;
      }

      // A root that is not a Toolbar throws ClassCastException here.
      Toolbar toolbarLogin = (Toolbar) rootView;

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

      return new ToolbarUnsubscriptionReasonsBinding((Toolbar) rootView, toolbarBack, toolbarLogin,
          toolbarProgress, toolbarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
