/*
 * Gives typed access to the views of the toolbar_share_favorite layout: a Toolbar root with an
 * actions row, a back image, a title and subtitle, and favorite, save and share images. inflate
 * builds the tree and calls bind. bind looks up the seven children in order and casts the root
 * last. It returns an instance with final fields for all of them, or throws at the first id it
 * cannot find.
 */
package com.veldadex.pisos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldadex.pisos.R;
import com.veldadex.pisos.ui.view.font.FontTextView;

public final class ToolbarShareFavoriteBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  /**
   * Plain LinearLayout here, so the child with this id must be a LinearLayout or a subclass of it.
   */
  @NonNull
  public final LinearLayout actions;

  @NonNull
  public final ImageView back;

  @NonNull
  public final FontTextView subtitle;

  /**
   * The title and subtitle are FontTextView instances, and a child of another type with the same
   * id would fail the assignment with ClassCastException.
   */
  @NonNull
  public final FontTextView title;

  @NonNull
  public final ImageView toolbarFavorite;

  @NonNull
  public final ImageView toolbarSave;

  @NonNull
  public final ImageView toolbarShareAction;

  /**
   * Refers to the same object as rootView; bind assigns both from the root Toolbar.
   */
  @NonNull
  public final Toolbar toolbarShareFavorite;

  private ToolbarShareFavoriteBinding(@NonNull Toolbar rootView, @NonNull LinearLayout actions,
      @NonNull ImageView back, @NonNull FontTextView subtitle, @NonNull FontTextView title,
      @NonNull ImageView toolbarFavorite, @NonNull ImageView toolbarSave,
      @NonNull ImageView toolbarShareAction, @NonNull Toolbar toolbarShareFavorite) {
    this.rootView = rootView;
    this.actions = actions;
    this.back = back;
    this.subtitle = subtitle;
    this.title = title;
    this.toolbarFavorite = toolbarFavorite;
    this.toolbarSave = toolbarSave;
    this.toolbarShareAction = toolbarShareAction;
    this.toolbarShareFavorite = toolbarShareFavorite;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarShareFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached form: no parent, no container layout params, no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarShareFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout's root, which bind needs. A
    // parent passed in still shapes the layout params, and when attachToParent is true it must be
    // non-null for addView.
    View root = inflater.inflate(R.layout.toolbar_share_favorite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarShareFavoriteBinding bind(@NonNull View rootView) {
    // Breaks out of missingId with the id of the first required view not found.
    int id;
    missingId: {
      // The seven lookups run in this order: actions, back, subtitle, title, favorite, save,
      // share. Only the first missing id is reported, even when several are absent.
      id = R.id.actions;
      LinearLayout actions = ViewBindings.findChildViewById(rootView, id);
      if (actions == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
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

      id = R.id.toolbar_favorite;
      ImageView toolbarFavorite = ViewBindings.findChildViewById(rootView, id);
      if (toolbarFavorite == null) {
        break missingId;
      }

      id = R.id.toolbar_save;
      ImageView toolbarSave = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSave == null) {
        break missingId;
      }

      id = R.id.toolbar_share_action;
      ImageView toolbarShareAction = ViewBindings.findChildViewById(rootView, id);
      if (toolbarShareAction == null) {
        break missingId;
      }

      // The root is cast only after every child lookup succeeded, so a root of another type throws
      // ClassCastException here rather than reporting a missing view.
      Toolbar toolbarShareFavorite = (Toolbar) rootView;

      // The root is cast a second time for the rootView argument; both arguments are the same
      // object.
      return new ToolbarShareFavoriteBinding((Toolbar) rootView, actions, back, subtitle, title,
          toolbarFavorite, toolbarSave, toolbarShareAction, toolbarShareFavorite);
    }
    // For example, a layout without the save image breaks at the sixth check, and the message
    // names a resource ending in id/toolbar_save.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
