/*
 * Binds the toolbar_contact_poll layout: a Toolbar root with a close ImageView and a title
 * FontTextView below it. inflate creates the view tree and passes it to bind. bind checks the two
 * children in order and throws naming the first one missing.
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

public final class ToolbarContactPollBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final ImageView toolbarClose;

  /**
   * Refers to the same Toolbar as rootView, not to a separate child.
   */
  @NonNull
  public final Toolbar toolbarContactPoll;

  @NonNull
  public final FontTextView toolbarTitle;

  private ToolbarContactPollBinding(@NonNull Toolbar rootView, @NonNull ImageView toolbarClose,
      @NonNull Toolbar toolbarContactPoll, @NonNull FontTextView toolbarTitle) {
    this.rootView = rootView;
    this.toolbarClose = toolbarClose;
    this.toolbarContactPoll = toolbarContactPoll;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarContactPollBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarContactPollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.toolbar_contact_poll, parent, false);
    // parent must be non-null here; it is only touched when attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarContactPollBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // Lookups search the descendants of the root, so the close view may sit at any depth under
      // it, but the root itself never matches.
      id = R.id.toolbarClose;
      ImageView toolbarClose = ViewBindings.findChildViewById(rootView, id);
      if (toolbarClose == null) {
        break missingId;
      }

      // The cast comes after the close lookup, so a non-Toolbar root that is also missing
      // toolbarClose reports the missing id instead of a ClassCastException.
      Toolbar toolbarContactPoll = (Toolbar) rootView;

      id = R.id.toolbar_title;
      FontTextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      return new ToolbarContactPollBinding((Toolbar) rootView, toolbarClose, toolbarContactPoll,
          toolbarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
