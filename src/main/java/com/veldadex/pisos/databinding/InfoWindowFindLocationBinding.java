/*
 * Binds the find-location info window layout: a RelativeLayout root holding a content container
 * and a text view. Inflate builds the tree and passes its root to bind. Bind finds both views by
 * id and builds the binding only if neither is missing; otherwise it throws a NullPointerException
 * naming the absent one.
 */
package com.veldadex.pisos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldadex.pisos.R;

public final class InfoWindowFindLocationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout infoWindowContent;

  @NonNull
  public final TextView infoWindowText;

  /**
   * Private, so every instance comes from bind with both views already present.
   */
  private InfoWindowFindLocationBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout infoWindowContent, @NonNull TextView infoWindowText) {
    this.rootView = rootView;
    this.infoWindowContent = infoWindowContent;
    this.infoWindowText = infoWindowText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoWindowFindLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent.
   */
  @NonNull
  public static InfoWindowFindLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns this layout's root rather than parent, which is
    // what bind needs.
    View root = inflater.inflate(R.layout.info_window_find_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoWindowFindLocationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The content container is checked first, so if both views were missing the error would name
      // info_window_content.
      id = R.id.info_window_content;
      LinearLayout infoWindowContent = ViewBindings.findChildViewById(rootView, id);
      if (infoWindowContent == null) {
        break missingId;
      }

      id = R.id.info_window_text;
      TextView infoWindowText = ViewBindings.findChildViewById(rootView, id);
      if (infoWindowText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout.
      return new InfoWindowFindLocationBinding((RelativeLayout) rootView, infoWindowContent,
          infoWindowText);
    }
    // Converts the failing id to its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
