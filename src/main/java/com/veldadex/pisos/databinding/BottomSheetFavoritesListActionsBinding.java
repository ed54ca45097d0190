/*
 * Holds typed references to the views of the bottom_sheet_favorites_list_actions layout, whose
 * root is a ConstraintLayout. The inflate overloads produce the view tree and route it through
 * bind. bind resolves nine child IDs one after another, then reuses the root as a tenth field
 * before the final title lookup. The result is a holder whose fields are all non-null, or a
 * NullPointerException naming the first absent ID. Callers use the fields directly and getRoot for
 * the top view.
 */
package com.veldadex.pisos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldadex.pisos.R;
import com.veldadex.pisos.ui.view.font.FontTextView;

public final class BottomSheetFavoritesListActionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NestedScrollView actionsLayout;

  /**
   * Found under add_collaborator, and like every other child it is required, so its absence makes
   * bind throw.
   */
  @NonNull
  public final FontTextView addCollaborator;

  @NonNull
  public final ImageView close;

  @NonNull
  public final FontTextView delete;

  /**
   * deleteListLayout and renameListLayout are separate containers from the delete and rename text
   * views, and each has its own ID lookup.
   */
  @NonNull
  public final ConstraintLayout deleteListLayout;

  @NonNull
  public final ImageView icoDelete;

  @NonNull
  public final ImageView icoRename;

  @NonNull
  public final FontTextView rename;

  @NonNull
  public final ConstraintLayout renameListLayout;

  /**
   * Not found by ID. It is the root cast to ConstraintLayout, the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout sheetConstraintLayout;

  @NonNull
  public final FontTextView title;

  private BottomSheetFavoritesListActionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull NestedScrollView actionsLayout, @NonNull FontTextView addCollaborator,
      @NonNull ImageView close, @NonNull FontTextView delete,
      @NonNull ConstraintLayout deleteListLayout, @NonNull ImageView icoDelete,
      @NonNull ImageView icoRename, @NonNull FontTextView rename,
      @NonNull ConstraintLayout renameListLayout, @NonNull ConstraintLayout sheetConstraintLayout,
      @NonNull FontTextView title) {
    this.rootView = rootView;
    this.actionsLayout = actionsLayout;
    this.addCollaborator = addCollaborator;
    this.close = close;
    this.delete = delete;
    this.deleteListLayout = deleteListLayout;
    this.icoDelete = icoDelete;
    this.icoRename = icoRename;
    this.rename = rename;
    this.renameListLayout = renameListLayout;
    this.sheetConstraintLayout = sheetConstraintLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetFavoritesListActionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller must place the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetFavoritesListActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout's own root, which bind needs. The parent only
    // contributes layout parameters.
    View root = inflater.inflate(R.layout.bottom_sheet_favorites_list_actions, parent, false);
    if (attachToParent) {
      // Executed only when attachToParent is true. A null parent then throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetFavoritesListActionsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one ends the lookup with its ID.
    int id;
    // The order here is actionsLayout, add_collaborator, close, delete, deleteListLayout,
    // icoDelete, icoRename, rename, renameListLayout, then title. For example, a layout lacking
    // both delete and title reports delete.
    missingId: {
      id = R.id.actionsLayout;
      NestedScrollView actionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionsLayout == null) {
        break missingId;
      }

      id = R.id.add_collaborator;
      FontTextView addCollaborator = ViewBindings.findChildViewById(rootView, id);
      if (addCollaborator == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.delete;
      FontTextView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.deleteListLayout;
      ConstraintLayout deleteListLayout = ViewBindings.findChildViewById(rootView, id);
      if (deleteListLayout == null) {
        break missingId;
      }

      id = R.id.icoDelete;
      ImageView icoDelete = ViewBindings.findChildViewById(rootView, id);
      if (icoDelete == null) {
        break missingId;
      }

      id = R.id.icoRename;
      ImageView icoRename = ViewBindings.findChildViewById(rootView, id);
      if (icoRename == null) {
        break missingId;
      }

      id = R.id.rename;
      FontTextView rename = ViewBindings.findChildViewById(rootView, id);
      if (rename == null) {
        break missingId;
      }

      id = R.id.renameListLayout;
      ConstraintLayout renameListLayout = ViewBindings.findChildViewById(rootView, id);
      if (renameListLayout == null) {
        break missingId;
      }

      // Throws ClassCastException for a root that is not a ConstraintLayout. Nothing here can
      // break out, so id still holds renameListLayout without ever being reported from this step.
      ConstraintLayout sheetConstraintLayout = (ConstraintLayout) rootView;

      id = R.id.title;
      FontTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // All ten lookups returned views by this point, so the constructor gets no nulls.
      return new BottomSheetFavoritesListActionsBinding((ConstraintLayout) rootView, actionsLayout,
          addCollaborator, close, delete, deleteListLayout, icoDelete, icoRename, rename,
          renameListLayout, sheetConstraintLayout, title);
    }
    // id is the ID whose lookup failed, and getResourceName gives its package:type/entry name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
