/*
 * Wraps the placeholder_notifications layout, whose root is a LinearLayout holding eighteen child
 * views: six ShapeableImageView photos and twelve plain View title and sendDate slots. Both
 * inflate overloads build the view tree and hand it to bind. bind looks up each child by id in a
 * fixed order and calls the private constructor only when all eighteen are found. A single missing
 * id aborts with a NullPointerException, so a returned binding never holds a null field. getRoot
 * returns the same LinearLayout that bind received.
 */
package com.veldadex.pisos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.veldadex.pisos.R;

public final class PlaceholderNotificationsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeableImageView photo;

  @NonNull
  public final ShapeableImageView photo2;

  @NonNull
  public final ShapeableImageView photo3;

  @NonNull
  public final ShapeableImageView photo4;

  @NonNull
  public final ShapeableImageView photo5;

  @NonNull
  public final ShapeableImageView photo6;

  /**
   * The title and sendDate slots are held only as View, so bind checks that they exist but not
   * which widget class they are.
   */
  @NonNull
  public final View sendDate;

  @NonNull
  public final View sendDate2;

  @NonNull
  public final View sendDate3;

  @NonNull
  public final View sendDate4;

  @NonNull
  public final View sendDate5;

  @NonNull
  public final View sendDate6;

  @NonNull
  public final View title;

  @NonNull
  public final View title2;

  @NonNull
  public final View title3;

  @NonNull
  public final View title4;

  @NonNull
  public final View title5;

  @NonNull
  public final View title6;

  /**
   * Private, so bind is the only path to an instance, and every argument has already passed its
   * null check there.
   */
  private PlaceholderNotificationsBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeableImageView photo, @NonNull ShapeableImageView photo2,
      @NonNull ShapeableImageView photo3, @NonNull ShapeableImageView photo4,
      @NonNull ShapeableImageView photo5, @NonNull ShapeableImageView photo6, @NonNull View sendDate,
      @NonNull View sendDate2, @NonNull View sendDate3, @NonNull View sendDate4,
      @NonNull View sendDate5, @NonNull View sendDate6, @NonNull View title, @NonNull View title2,
      @NonNull View title3, @NonNull View title4, @NonNull View title5, @NonNull View title6) {
    this.rootView = rootView;
    this.photo = photo;
    this.photo2 = photo2;
    this.photo3 = photo3;
    this.photo4 = photo4;
    this.photo5 = photo5;
    this.photo6 = photo6;
    this.sendDate = sendDate;
    this.sendDate2 = sendDate2;
    this.sendDate3 = sendDate3;
    this.sendDate4 = sendDate4;
    this.sendDate5 = sendDate5;
    this.sendDate6 = sendDate6;
    this.title = title;
    this.title2 = title2;
    this.title3 = title3;
    this.title4 = title4;
    this.title5 = title5;
    this.title6 = title6;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater cannot resolve the layout root's layout_* attributes, so
   * whichever container later receives the view must supply its layout params.
   */
  @NonNull
  public static PlaceholderNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaceholderNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false, even when attaching, makes inflate return the layout's
    // own root rather than the parent, which is what bind needs. The parent is still passed so its
    // layout params apply. Passing true with a null parent fails at addView with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.placeholder_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaceholderNotificationsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Any break leaves this block and skips the return, with id still set to the lookup that
    // failed. For example, if photo3 is absent, id is R.id.photo3 and the message ends with that
    // id's full resource name.
    missingId: {
      id = R.id.photo;
      ShapeableImageView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      id = R.id.photo2;
      ShapeableImageView photo2 = ViewBindings.findChildViewById(rootView, id);
      if (photo2 == null) {
        break missingId;
      }

      id = R.id.photo3;
      ShapeableImageView photo3 = ViewBindings.findChildViewById(rootView, id);
      if (photo3 == null) {
        break missingId;
      }

      id = R.id.photo4;
      ShapeableImageView photo4 = ViewBindings.findChildViewById(rootView, id);
      if (photo4 == null) {
        break missingId;
      }

      id = R.id.photo5;
      ShapeableImageView photo5 = ViewBindings.findChildViewById(rootView, id);
      if (photo5 == null) {
        break missingId;
      }

      id = R.id.photo6;
      ShapeableImageView photo6 = ViewBindings.findChildViewById(rootView, id);
      if (photo6 == null) {
        break missingId;
      }

      id = R.id.sendDate;
      View sendDate = ViewBindings.findChildViewById(rootView, id);
      if (sendDate == null) {
        break missingId;
      }

      id = R.id.sendDate2;
      View sendDate2 = ViewBindings.findChildViewById(rootView, id);
      if (sendDate2 == null) {
        break missingId;
      }

      id = R.id.sendDate3;
      View sendDate3 = ViewBindings.findChildViewById(rootView, id);
      if (sendDate3 == null) {
        break missingId;
      }

      id = R.id.sendDate4;
      View sendDate4 = ViewBindings.findChildViewById(rootView, id);
      if (sendDate4 == null) {
        break missingId;
      }

      id = R.id.sendDate5;
      View sendDate5 = ViewBindings.findChildViewById(rootView, id);
      if (sendDate5 == null) {
        break missingId;
      }

      id = R.id.sendDate6;
      View sendDate6 = ViewBindings.findChildViewById(rootView, id);
      if (sendDate6 == null) {
        break missingId;
      }

      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title2;
      View title2 = ViewBindings.findChildViewById(rootView, id);
      if (title2 == null) {
        break missingId;
      }

      id = R.id.title3;
      View title3 = ViewBindings.findChildViewById(rootView, id);
      if (title3 == null) {
        break missingId;
      }

      id = R.id.title4;
      View title4 = ViewBindings.findChildViewById(rootView, id);
      if (title4 == null) {
        break missingId;
      }

      id = R.id.title5;
      View title5 = ViewBindings.findChildViewById(rootView, id);
      if (title5 == null) {
        break missingId;
      }

      id = R.id.title6;
      View title6 = ViewBindings.findChildViewById(rootView, id);
      if (title6 == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, and only after all
      // eighteen children were found.
      return new PlaceholderNotificationsBinding((LinearLayout) rootView, photo, photo2, photo3,
          photo4, photo5, photo6, sendDate, sendDate2, sendDate3, sendDate4, sendDate5, sendDate6,
          title, title2, title3, title4, title5, title6);
    }
    // getResourceName returns the package:type/entry form, which names the view more readably than
    // the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
