/*
 * Binds the toolbar_favorites_list layout: a Toolbar root holding an addList ImageView, an
 * addListLayout ConstraintLayout, a sync ImageView and a title FontTextView. inflate builds the
 * tree and passes it to bind. bind looks up the four children in order and either returns them
 * together or throws for the first missing one. No public field refers to the root itself; callers
 * reach it through getRoot().
 */
package com.veldadex.pisos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldadex.pisos.R;
import com.veldadex.pisos.ui.view.font.FontTextView;

public final class ToolbarFavoritesListBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final ImageView addList;

  /**
   * Both this id and addList must resolve; how they are nested in the layout is not checked.
   */
  @NonNull
  public final ConstraintLayout addListLayout;

  @NonNull
  public final ImageView toolbarSync;

  @NonNull
  public final FontTextView toolbarTitle;

  private ToolbarFavoritesListBinding(@NonNull Toolbar rootView, @NonNull ImageView addList,
      @NonNull ConstraintLayout addListLayout, @NonNull ImageView toolbarSync,
      @NonNull FontTextView toolbarTitle) {
    this.rootView = rootView;
    this.addList = addList;
    this.addListLayout = addListLayout;
    this.toolbarSync = toolbarSync;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarFavoritesListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarFavoritesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false leaves attaching to addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.toolbar_favorites_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarFavoritesListBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The checks run in the order addList, addListLayout, toolbar_sync, toolbar_title. For
    // example, a tree lacking only toolbar_sync throws once the first two are found, and the
    // message names toolbar_sync.
    missingId: {
      id = R.id.addList;
      ImageView addList = ViewBindings.findChildViewById(rootView, id);
      if (addList == null) {
        break missingId;
      }

      id = R.id.addListLayout;
      ConstraintLayout addListLayout = ViewBindings.findChildViewById(rootView, id);
      if (addListLayout == null) {
        break missingId;
      }

      id = R.id.toolbar_sync;
      ImageView toolbarSync = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSync == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      FontTextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The root is cast to Toolbar here, so bind fails with ClassCastException for a complete
      // tree whose root is another view type.
      return new ToolbarFavoritesListBinding((Toolbar) rootView, addList, addListLayout, toolbarSync,
          toolbarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
