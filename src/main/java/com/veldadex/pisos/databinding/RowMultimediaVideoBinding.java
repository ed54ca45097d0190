/*
 * Binds the root and child views of the row_multimedia_video layout to typed fields. inflate
 * creates the layout and passes its root to bind, which finds each required child by id. bind
 * returns the binding only when all of them exist and otherwise throws with the first missing id.
 */
package com.veldadex.pisos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldadex.pisos.R;

/**
 * Holds the views of row_multimedia_video, one picked video of the publishing form: its thumbnail,
 * upload progress and delete button.
 */
public final class RowMultimediaVideoBinding implements ViewBinding {
  /**
   * getRoot returns this. bind casts the layout root to FrameLayout to fill it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView delete;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ProgressBar loading;

  /**
   * Private, so only bind creates a binding, after all three lookups succeed.
   */
  private RowMultimediaVideoBinding(@NonNull FrameLayout rootView, @NonNull ImageView delete,
      @NonNull ImageView image, @NonNull ProgressBar loading) {
    this.rootView = rootView;
    this.delete = delete;
    this.image = image;
    this.loading = loading;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowMultimediaVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowMultimediaVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, so inflate returns it and not the parent. Attaching happens
    // by hand below.
    View root = inflater.inflate(R.layout.row_multimedia_video, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, or this line throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowMultimediaVideoBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below with its id.
    int id;
    // id is set before each lookup. A break therefore leaves id on the missing view; for example,
    // with no loading view, the error names R.id.loading.
    missingId: {
      id = R.id.delete;
      ImageView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      // The FrameLayout cast fails with ClassCastException if the layout root is another type.
      return new RowMultimediaVideoBinding((FrameLayout) rootView, delete, image, loading);
    }
    // Turns the int id into its full package:id/name text so the exception names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
