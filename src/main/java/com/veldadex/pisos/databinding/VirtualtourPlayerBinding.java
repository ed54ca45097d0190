/*
 * Binds the virtualtour_player layout: a RelativeLayout root with two ImageViews and one
 * FontButton. The layout is either created through the inflate overloads or wrapped from an
 * existing root by bind. bind throws if any of the three children is missing and casts the root to
 * RelativeLayout only after all three are found.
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
import com.veldadex.pisos.ui.view.font.FontButton;

/**
 * A view binding for the {@code virtualtour_player} layout resource.
 *
 * <p>This class implements {@link androidx.viewbinding.ViewBinding}.
 */
public final class VirtualtourPlayerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageThumbnail;

  @NonNull
  public final FontButton virtualtourButton;

  @NonNull
  public final ImageView virtualtourIcon;

  /**
   * Private, so every instance comes from bind with non-null views.
   */
  private VirtualtourPlayerBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageThumbnail, @NonNull FontButton virtualtourButton,
      @NonNull ImageView virtualtourIcon) {
    this.rootView = rootView;
    this.imageThumbnail = imageThumbnail;
    this.virtualtourButton = virtualtourButton;
    this.virtualtourIcon = virtualtourIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VirtualtourPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no layout params from a container and must be added by the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VirtualtourPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the layout root itself is returned; attachToParent true
    // then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.virtualtour_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VirtualtourPlayerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Checks image_thumbnail, then virtualtour_button, then virtualtour_icon. If the first two are
    // present and the icon is absent, id ends as R.id.virtualtour_icon and the exception names
    // that view.
    missingId: {
      id = R.id.image_thumbnail;
      ImageView imageThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (imageThumbnail == null) {
        break missingId;
      }

      id = R.id.virtualtour_button;
      FontButton virtualtourButton = ViewBindings.findChildViewById(rootView, id);
      if (virtualtourButton == null) {
        break missingId;
      }

      id = R.id.virtualtour_icon;
      ImageView virtualtourIcon = ViewBindings.findChildViewById(rootView, id);
      if (virtualtourIcon == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; a root that is not a RelativeLayout fails
      // here with a ClassCastException.
      return new VirtualtourPlayerBinding((RelativeLayout) rootView, imageThumbnail,
          virtualtourButton, virtualtourIcon);
    }
    // Resolves the missing id to its resource name, so the NullPointerException message identifies
    // the view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
