/*
 * Holds the views of one map_marker4 layout: a RelativeLayout root holding an image view and a
 * number text. Inflating here or binding an existing root both go through bind, which either
 * returns a binding with both fields set or throws naming the first absent view.
 */
package com.veldadex.pisos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldadex.pisos.R;
import com.veldadex.pisos.ui.view.font.FontTextView;

public final class MapMarker4Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final FontTextView numTxt;

  @NonNull
  public static MapMarker4Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller adds the returned root wherever it belongs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapMarker4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater and done below with addView, so a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.map_marker4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  private MapMarker4Binding(@NonNull RelativeLayout rootView, @NonNull ImageView image,
      @NonNull FontTextView numTxt) {
    this.rootView = rootView;
    this.image = image;
    this.numTxt = numTxt;
  }

  @NonNull
  public static MapMarker4Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.image;
      // If a view with this id exists but is not an ImageView, the assignment throws
      // ClassCastException instead of taking the missing-view path.
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.num_txt;
      FontTextView numTxt = ViewBindings.findChildViewById(rootView, id);
      if (numTxt == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout's root is not a RelativeLayout.
      return new MapMarker4Binding((RelativeLayout) rootView, image, numTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
