/*
 * Holds typed references to the views of the bottom_sheet_create_favoriteslist layout, whose root
 * must be a LinearLayout. The inflate overloads create the view tree, optionally add it to a
 * parent, and delegate to bind. bind walks a fixed list of child IDs, then builds the holder or
 * throws naming the first absent view. Once constructed, the holder exposes each view as a
 * non-null final field and the root through getRoot.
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
import com.veldadex.pisos.ui.view.font.FontTextView;

public final class BottomSheetCreateFavoriteslistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final FontMaterialButton createList;

  @NonNull
  public final ConstraintLayout createListButton;

  /**
   * nameFavoriteslist and nameFavoriteslistLayout are found under separate IDs, so the layout must
   * contain both for bind to succeed.
   */
  @NonNull
  public final FontEditText nameFavoriteslist;

  @NonNull
  public final TextInputLayout nameFavoriteslistLayout;

  @NonNull
  public final FontButton okButton;

  @NonNull
  public final ProgressBar progressBarCreateList;

  /**
   * Not looked up by ID. It is the root view cast to LinearLayout, the same object as rootView.
   */
  @NonNull
  public final LinearLayout sheetConstraintLayout;

  @NonNull
  public final FontTextView title;

  private BottomSheetCreateFavoriteslistBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView closeButton, @NonNull FontMaterialButton createList,
      @NonNull ConstraintLayout createListButton, @NonNull FontEditText nameFavoriteslist,
      @NonNull TextInputLayout nameFavoriteslistLayout, @NonNull FontButton okButton,
      @NonNull ProgressBar progressBarCreateList, @NonNull LinearLayout sheetConstraintLayout,
      @NonNull FontTextView title) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.createList = createList;
    this.createListButton = createListButton;
    this.nameFavoriteslist = nameFavoriteslist;
    this.nameFavoriteslistLayout = nameFavoriteslistLayout;
    this.okButton = okButton;
    this.progressBarCreateList = progressBarCreateList;
    this.sheetConstraintLayout = sheetConstraintLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetCreateFavoriteslistBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the result is a detached view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetCreateFavoriteslistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate from adding the view itself. This way the returned View is the
    // layout's root, which is what bind expects.
    View root = inflater.inflate(R.layout.bottom_sheet_create_favoriteslist, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetCreateFavoriteslistBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one ends the lookup with its ID.
    int id;
    // Views are checked in the order closeButton, createList, createListButton, nameFavoriteslist,
    // nameFavoriteslistLayout, okButton, progressBarCreateList, title. The first null decides the
    // reported ID.
    missingId: {
      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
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

      // ClassCastException if the root is not a LinearLayout. This step cannot break out, so id
      // still names progressBarCreateList but is never reported from here.
      LinearLayout sheetConstraintLayout = (LinearLayout) rootView;

      id = R.id.title;
      FontTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // All eight lookups succeeded at this point, so every constructor argument is non-null.
      return new BottomSheetCreateFavoriteslistBinding((LinearLayout) rootView, closeButton,
          createList, createListButton, nameFavoriteslist, nameFavoriteslistLayout, okButton,
          progressBarCreateList, sheetConstraintLayout, title);
    }
    // Only reached through a break, so id is the missing view's ID. Its resource name, such as
    // package:id/entry, is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
