/*
 * Binds the view_agent_location_collapsed layout: a FrameLayout root holding a FontTextView
 * location and an ImageView locationArrow. The inflate methods build the tree and hand it to bind,
 * which looks up both children by id and throws if either is missing.
 */
package com.veldadex.pisos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldadex.pisos.R;
import com.veldadex.pisos.ui.view.font.FontTextView;

public final class ViewAgentLocationCollapsedBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FontTextView location;

  @NonNull
  public final ImageView locationArrow;

  private ViewAgentLocationCollapsedBinding(@NonNull FrameLayout rootView,
      @NonNull FontTextView location, @NonNull ImageView locationArrow) {
    this.rootView = rootView;
    this.location = location;
    this.locationArrow = locationArrow;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAgentLocationCollapsedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAgentLocationCollapsedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // addView below does the attaching, so bind always receives the layout root. Passing
    // attachToParent true with a null parent throws.
    View root = inflater.inflate(R.layout.view_agent_location_collapsed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAgentLocationCollapsedBinding bind(@NonNull View rootView) {
    // Holds the id being resolved; after a break it is the missing one, e.g. locationArrow when
    // location was found but the arrow was not.
    int id;
    missingId: {
      id = R.id.location;
      FontTextView location = ViewBindings.findChildViewById(rootView, id);
      if (location == null) {
        break missingId;
      }

      id = R.id.locationArrow;
      ImageView locationArrow = ViewBindings.findChildViewById(rootView, id);
      if (locationArrow == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the root is not a FrameLayout.
      return new ViewAgentLocationCollapsedBinding((FrameLayout) rootView, location, locationArrow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
