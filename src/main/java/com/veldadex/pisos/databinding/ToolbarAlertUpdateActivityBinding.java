/*
 * Binds toolbar_alert_update_activity, whose Toolbar root is exposed both by getRoot() and as
 * toolbarAlertUpdate, with a back image and a title text found by id. inflate builds the tree
 * unattached, attaches it when asked, and calls bind. bind casts the root first, then requires
 * both children and throws a NullPointerException naming the first one missing.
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

public final class ToolbarAlertUpdateActivityBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final Toolbar toolbarAlertUpdate;

  @NonNull
  public final ImageView toolbarBack;

  @NonNull
  public final FontTextView toolbarTitle;

  private ToolbarAlertUpdateActivityBinding(@NonNull Toolbar rootView,
      @NonNull Toolbar toolbarAlertUpdate, @NonNull ImageView toolbarBack,
      @NonNull FontTextView toolbarTitle) {
    this.rootView = rootView;
    this.toolbarAlertUpdate = toolbarAlertUpdate;
    this.toolbarBack = toolbarBack;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarAlertUpdateActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarAlertUpdateActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.toolbar_alert_update_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarAlertUpdateActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      // The root cast runs before any lookup and before id is assigned, so a non-Toolbar root
      // fails with ClassCastException before either child is checked.
      Toolbar toolbarAlertUpdate = (Toolbar) rootView;

      id = R.id.toolbar_back;
      ImageView toolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBack == null) {
        break missingId;
      }

      // Checked after toolbar_back, so when both are missing the message names toolbar_back.
      id = R.id.toolbar_title;
      FontTextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      return new ToolbarAlertUpdateActivityBinding((Toolbar) rootView, toolbarAlertUpdate,
          toolbarBack, toolbarTitle);
    }
    // Every break follows an assignment to id, so this name always matches the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
