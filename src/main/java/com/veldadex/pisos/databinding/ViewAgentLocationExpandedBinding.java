/*
 * Binds the view_agent_location_expanded layout: a RelativeLayout root with a FontTextView
 * locationAddress and an ImageView locationMap. Each inflate path ends in bind, which yields an
 * instance only when both children resolve.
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

public final class ViewAgentLocationExpandedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FontTextView locationAddress;

  @NonNull
  public final ImageView locationMap;

  private ViewAgentLocationExpandedBinding(@NonNull RelativeLayout rootView,
      @NonNull FontTextView locationAddress, @NonNull ImageView locationMap) {
    this.rootView = rootView;
    this.locationAddress = locationAddress;
    this.locationMap = locationMap;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAgentLocationExpandedBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAgentLocationExpandedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent here only supplies layout params. The root is attached afterwards by addView,
    // which needs parent to be non-null.
    View root = inflater.inflate(R.layout.view_agent_location_expanded, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAgentLocationExpandedBinding bind(@NonNull View rootView) {
    // Set before each lookup so the exception can name the view that failed, e.g. locationMap if
    // only the map is absent.
    int id;
    missingId: {
      id = R.id.locationAddress;
      FontTextView locationAddress = ViewBindings.findChildViewById(rootView, id);
      if (locationAddress == null) {
        break missingId;
      }

      id = R.id.locationMap;
      ImageView locationMap = ViewBindings.findChildViewById(rootView, id);
      if (locationMap == null) {
        break missingId;
      }

      return new ViewAgentLocationExpandedBinding((RelativeLayout) rootView, locationAddress,
          locationMap);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName turns the id into its full name, such as package:id/locationAddress, for the
    // message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
