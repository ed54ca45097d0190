/*
 * Inflates or wraps the bottom_sheet_favorites_list_rename layout and keeps typed references to
 * its views, so callers need no id lookups of their own. Callers either use inflate, which builds
 * the view tree and passes it to bind, or call bind directly on a tree they already have. bind
 * resolves each required child in a fixed order and stops at the first one missing, throwing with
 * that view's resource name. The resulting object never changes: every view field is final and is
 * set once by the private constructor, which only bind calls.
 */
package com.veldadex.pisos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.veldadex.pisos.R;
import com.veldadex.pisos.ui.view.font.FontButton;
import com.veldadex.pisos.ui.view.font.FontEditText;
import com.veldadex.pisos.ui.view.font.FontMaterialButton;

public final class BottomSheetFavoritesListRenameBinding implements ViewBinding {
  /**
   * Top of the inflated tree, returned by getRoot; bind stores the same object in
   * sheetConstraintLayout, so the two fields are always identical.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final FontMaterialButton createList;

  @NonNull
  public final ConstraintLayout createListButton;

  @NonNull
  public final FontEditText nameFavoriteslist;

  @NonNull
  public final TextInputLayout nameFavoriteslistLayout;

  @NonNull
  public final FontButton okButton;

  @NonNull
  public final ProgressBar progressBarCreateList;

  @NonNull
  public final LinearLayout sheetConstraintLayout;

  /**
   * Private, so instances come only from bind, and each argument has passed bind's null check or
   * is the root itself.
   */
  private BottomSheetFavoritesListRenameBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView close, @NonNull FontMaterialButton createList,
      @NonNull ConstraintLayout createListButton, @NonNull FontEditText nameFavoriteslist,
      @NonNull TextInputLayout nameFavoriteslistLayout, @NonNull FontButton okButton,
      @NonNull ProgressBar progressBarCreateList, @NonNull LinearLayout sheetConstraintLayout) {
    this.rootView = rootView;
    this.close = close;
    this.createList = createList;
    this.createListButton = createListButton;
    this.nameFavoriteslist = nameFavoriteslist;
    this.nameFavoriteslistLayout = nameFavoriteslistLayout;
    this.okButton = okButton;
    this.progressBarCreateList = progressBarCreateList;
    this.sheetConstraintLayout = sheetConstraintLayout;
  }

  /**
   * Returns the concrete LinearLayout rather than View, so callers can use layout-specific methods
   * without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Builds a detached tree with no parent; the caller attaches getRoot itself, for example as the
   * sheet's content view.
   */
  @NonNull
  public static BottomSheetFavoritesListRenameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetFavoritesListRenameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false sizes the root with the parent's layout params but
    // leaves adding it to the next step. attachToParent true therefore needs a non-null parent, or
    // parent.addView throws NullPointerException.
    View root = inflater.inflate(R.layout.bottom_sheet_favorites_list_rename, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetFavoritesListRenameBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    // Checks stop at the first miss, so if both close and okButton were absent, only close's id
    // would reach the error message.
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.createList;
      FontMaterialButton createList = ViewBindings.findChildViewById(rootView, id);
      if (createList == null) {
        break missingId;
      }

      id = R.id.createListButton;
      ConstraintLayout createListButton = ViewBindings.findChildViewById(rootView, id);
      if (createListButton == null) {
        break missingId;
      }

      id = R.id.nameFavoriteslist;
      FontEditText nameFavoriteslist = ViewBindings.findChildViewById(rootView, id);
      if (nameFavoriteslist == null) {
        break missingId;
      }

      id = R.id.nameFavoriteslistLayout;
      TextInputLayout nameFavoriteslistLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameFavoriteslistLayout == null) {
        break missingId;
      }

      id = R.id.okButton;
      FontButton okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.progressBarCreateList;
      ProgressBar progressBarCreateList = ViewBindings.findChildViewById(rootView, id);
      if (progressBarCreateList == null) {
        break missingId;
      }

      // There is no lookup here because the sheet container is the root itself; the cast throws
      // ClassCastException if the layout's root element is not a LinearLayout.
      LinearLayout sheetConstraintLayout = (LinearLayout) rootView;

      return new BottomSheetFavoritesListRenameBinding((LinearLayout) rootView, close, createList,
          createListButton, nameFavoriteslist, nameFavoriteslistLayout, okButton,
          progressBarCreateList, sheetConstraintLayout);
    }
    // getResourceName turns the int id into its full resource name, so the message ends in
    // something like id/okButton instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
