/*
 * Holds typed references to the views of the row_favoriteslist layout, whose root is a CardView.
 * inflate builds the tree and passes it to bind, which looks up seven children by id in order and
 * throws on the first absent one. Otherwise the private constructor stores them together with the
 * root, which is exposed both by getRoot and by favoriteslist.
 */
package com.veldadex.pisos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.veldadex.pisos.R;
import com.veldadex.pisos.ui.view.font.FontButton;
import com.veldadex.pisos.ui.view.font.FontTextView;

public final class RowFavoriteslistBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView actions;

  @NonNull
  public final FontButton contactSliderNoPhotoButton;

  /**
   * Not looked up by id: bind assigns the cast root, so this field and getRoot return the same
   * view.
   */
  @NonNull
  public final CardView favoriteslist;

  @NonNull
  public final ConstraintLayout noContentPhoto;

  @NonNull
  public final FontTextView noContentTitle;

  @NonNull
  public final ShapeableImageView photo;

  @NonNull
  public final FontTextView subtitle;

  @NonNull
  public final FontTextView title;

  private RowFavoriteslistBinding(@NonNull CardView rootView, @NonNull ImageView actions,
      @NonNull FontButton contactSliderNoPhotoButton, @NonNull CardView favoriteslist,
      @NonNull ConstraintLayout noContentPhoto, @NonNull FontTextView noContentTitle,
      @NonNull ShapeableImageView photo, @NonNull FontTextView subtitle,
      @NonNull FontTextView title) {
    this.rootView = rootView;
    this.actions = actions;
    this.contactSliderNoPhotoButton = contactSliderNoPhotoButton;
    this.favoriteslist = favoriteslist;
    this.noContentPhoto = noContentPhoto;
    this.noContentTitle = noContentTitle;
    this.photo = photo;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowFavoriteslistBinding inflate(@NonNull LayoutInflater inflater) {
    // Used when no container is available; the root gets no parent layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowFavoriteslistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand below rather than by the inflater, so a null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.row_favoriteslist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowFavoriteslistBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the current lookup, so after a break it names the first view the
    // tree lacks, e.g. R.id.noContentTitle when only that view is absent.
    missingId: {
      id = R.id.actions;
      ImageView actions = ViewBindings.findChildViewById(rootView, id);
      if (actions == null) {
        break missingId;
      }

      id = R.id.contactSliderNoPhotoButton;
      FontButton contactSliderNoPhotoButton = ViewBindings.findChildViewById(rootView, id);
      if (contactSliderNoPhotoButton == null) {
        break missingId;
      }

      // The root is cast only after actions and contactSliderNoPhotoButton are found, so a root
      // that is not a CardView may first be reported as a missing view instead of a
      // ClassCastException.
      CardView favoriteslist = (CardView) rootView;

      id = R.id.noContentPhoto;
      ConstraintLayout noContentPhoto = ViewBindings.findChildViewById(rootView, id);
      if (noContentPhoto == null) {
        break missingId;
      }

      id = R.id.noContentTitle;
      FontTextView noContentTitle = ViewBindings.findChildViewById(rootView, id);
      if (noContentTitle == null) {
        break missingId;
      }

      id = R.id.photo;
      ShapeableImageView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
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

      return new RowFavoriteslistBinding((CardView) rootView, actions, contactSliderNoPhotoButton,
          favoriteslist, noContentPhoto, noContentTitle, photo, subtitle, title);
    }
    // getResourceName turns the failed id into its full name, package:id/entry, so the message
    // names the absent view; the exception propagates out of bind and out of inflate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
