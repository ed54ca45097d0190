/*
 * Holds typed references to the views of the row_favoriteslist_alternative layout. Both inflate
 * overloads build the view tree and pass it to bind, which finds each required child by id and
 * builds the holder through the private constructor. bind can also wrap a tree inflated elsewhere.
 * The root LinearLayout is exposed twice, by getRoot and by favoritesListAlternativeLayout, and no
 * field changes after construction.
 */
package com.veldadex.pisos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.veldadex.pisos.R;
import com.veldadex.pisos.ui.view.font.FontTextView;

public final class RowFavoriteslistAlternativeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView: bind fills both from one cast of the root instead of a child lookup.
   */
  @NonNull
  public final LinearLayout favoritesListAlternativeLayout;

  @NonNull
  public final CardView favoriteslist;

  @NonNull
  public final ConstraintLayout imageLayout;

  @NonNull
  public final ImageView newList;

  @NonNull
  public final ShapeableImageView photo;

  @NonNull
  public final FontTextView title;

  private RowFavoriteslistAlternativeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout favoritesListAlternativeLayout, @NonNull CardView favoriteslist,
      @NonNull ConstraintLayout imageLayout, @NonNull ImageView newList,
      @NonNull ShapeableImageView photo, @NonNull FontTextView title) {
    this.rootView = rootView;
    this.favoritesListAlternativeLayout = favoritesListAlternativeLayout;
    this.favoriteslist = favoriteslist;
    this.imageLayout = imageLayout;
    this.newList = newList;
    this.photo = photo;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowFavoriteslistAlternativeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowFavoriteslistAlternativeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build the root's layout params from
    // parent, while the attachToParent branch decides attachment. parent must be non-null whenever
    // attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.row_favoriteslist_alternative, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowFavoriteslistAlternativeBinding bind(@NonNull View rootView) {
    // This cast runs before any lookup, so a root that is not a LinearLayout fails with
    // ClassCastException ahead of the missing-view error.
    LinearLayout favoritesListAlternativeLayout = (LinearLayout) rootView;

    int id;
    // id is set before each lookup, so breaking out leaves it naming the first absent view; if
    // photo is missing, id holds R.id.photo and the title lookup never runs.
    missingId: {
      id = R.id.favoriteslist;
      CardView favoriteslist = ViewBindings.findChildViewById(rootView, id);
      if (favoriteslist == null) {
        break missingId;
      }

      id = R.id.imageLayout;
      ConstraintLayout imageLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageLayout == null) {
        break missingId;
      }

      id = R.id.newList;
      ImageView newList = ViewBindings.findChildViewById(rootView, id);
      if (newList == null) {
        break missingId;
      }

      id = R.id.photo;
      ShapeableImageView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      id = R.id.title;
      FontTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new RowFavoriteslistAlternativeBinding((LinearLayout) rootView,
          favoritesListAlternativeLayout, favoriteslist, imageLayout, newList, photo, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
