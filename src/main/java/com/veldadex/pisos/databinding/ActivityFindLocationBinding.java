/*
 * Binds the activity_find_location layout, giving typed access to an action button and the
 * toolbar's back icon, title and subtitle. inflate creates the tree and passes it to bind. bind
 * looks these views up by id in a fixed order and builds the instance only when all four are
 * present. Otherwise it throws a NullPointerException naming the first missing id.
 */
package com.veldadex.pisos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldadex.pisos.R;
import com.veldadex.pisos.ui.view.font.FontButton;

public final class ActivityFindLocationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A FontButton, looked up under the id R.id.actionButton.
   */
  @NonNull
  public final FontButton actionButton;

  @NonNull
  public final ImageView toolbarBack;

  @NonNull
  public final TextView toolbarSubtitle;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Private; only bind creates instances, after every lookup has returned non-null.
   */
  private ActivityFindLocationBinding(@NonNull FrameLayout rootView,
      @NonNull FontButton actionButton, @NonNull ImageView toolbarBack,
      @NonNull TextView toolbarSubtitle, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.toolbarBack = toolbarBack;
    this.toolbarSubtitle = toolbarSubtitle;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFindLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFindLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds afterwards only when asked; attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_find_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFindLocationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is not found.
    int id;
    // Each step sets id before searching, so if toolbar_subtitle is missing, the throw reports
    // R.id.toolbar_subtitle and toolbar_title is never looked up.
    missingId: {
      id = R.id.actionButton;
      // findChildViewById searches the descendants of rootView, not rootView itself, and casts the
      // match to FontButton.
      FontButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.toolbar_back;
      ImageView toolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBack == null) {
        break missingId;
      }

      id = R.id.toolbar_subtitle;
      TextView toolbarSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSubtitle == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout, separate from the four child
      // views.
      return new ActivityFindLocationBinding((FrameLayout) rootView, actionButton, toolbarBack,
          toolbarSubtitle, toolbarTitle);
    }
    // Resolves the numeric id to its resource name so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
