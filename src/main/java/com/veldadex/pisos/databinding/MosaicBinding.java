/*
 * Binds the mosaic layout's four image views under a LinearLayout root. Both inflate methods
 * create the tree and pass it to bind, which returns a binding only when all four ids resolve and
 * otherwise throws with the name of the first missing one.
 */
package com.veldadex.pisos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.veldadex.pisos.R;

public final class MosaicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed ShapeableImageView, so the view with id picture0 must be that class or a subclass; the
   * other three only need to be ImageViews.
   */
  @NonNull
  public final ShapeableImageView picture0;

  @NonNull
  public final ImageView picture1;

  @NonNull
  public final ImageView picture2;

  @NonNull
  public final ImageView picture3;

  private MosaicBinding(@NonNull LinearLayout rootView, @NonNull ShapeableImageView picture0,
      @NonNull ImageView picture1, @NonNull ImageView picture2, @NonNull ImageView picture3) {
    this.rootView = rootView;
    this.picture0 = picture0;
    this.picture1 = picture1;
    this.picture2 = picture2;
    this.picture3 = picture3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MosaicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MosaicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching so bind gets the mosaic root, then attaches by hand;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.mosaic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MosaicBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // With picture2 and picture3 both absent, id still holds picture2 at the break, so the error
    // names picture2.
    missingId: {
      id = R.id.picture0;
      ShapeableImageView picture0 = ViewBindings.findChildViewById(rootView, id);
      if (picture0 == null) {
        break missingId;
      }

      id = R.id.picture1;
      ImageView picture1 = ViewBindings.findChildViewById(rootView, id);
      if (picture1 == null) {
        break missingId;
      }

      id = R.id.picture2;
      ImageView picture2 = ViewBindings.findChildViewById(rootView, id);
      if (picture2 == null) {
        break missingId;
      }

      id = R.id.picture3;
      ImageView picture3 = ViewBindings.findChildViewById(rootView, id);
      if (picture3 == null) {
        break missingId;
      }

      // The root cast runs only after all four lookups succeed and throws ClassCastException if
      // the root is not a LinearLayout.
      return new MosaicBinding((LinearLayout) rootView, picture0, picture1, picture2, picture3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
