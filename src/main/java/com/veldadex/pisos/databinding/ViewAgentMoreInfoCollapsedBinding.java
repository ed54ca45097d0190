/*
 * Binds the view_agent_more_info_collapsed layout: a FrameLayout root holding a FontTextView with
 * id location and an ImageView moreInfoArrow. inflate builds the tree and bind resolves both
 * children, throwing if either is absent. A built instance therefore always has both set.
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

public final class ViewAgentMoreInfoCollapsedBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FontTextView location;

  @NonNull
  public final ImageView moreInfoArrow;

  private ViewAgentMoreInfoCollapsedBinding(@NonNull FrameLayout rootView,
      @NonNull FontTextView location, @NonNull ImageView moreInfoArrow) {
    this.rootView = rootView;
    this.location = location;
    this.moreInfoArrow = moreInfoArrow;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAgentMoreInfoCollapsedBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAgentMoreInfoCollapsedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept detached so bind gets the layout root; the addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.view_agent_more_info_collapsed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAgentMoreInfoCollapsedBinding bind(@NonNull View rootView) {
    // Keeps the id of the lookup in progress so the exception names it; location is tried first,
    // then moreInfoArrow.
    int id;
    missingId: {
      id = R.id.location;
      FontTextView location = ViewBindings.findChildViewById(rootView, id);
      if (location == null) {
        break missingId;
      }

      id = R.id.moreInfoArrow;
      ImageView moreInfoArrow = ViewBindings.findChildViewById(rootView, id);
      if (moreInfoArrow == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException unless it is a FrameLayout.
      return new ViewAgentMoreInfoCollapsedBinding((FrameLayout) rootView, location, moreInfoArrow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
