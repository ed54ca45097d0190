/*
 * Binds the open house row layout, whose root is a CoordinatorLayout with a switch, a card, an
 * image, a label and a line view among its descendants. Callers inflate through either inflate
 * method or pass an existing root to bind. bind resolves the five children in order, exposes the
 * root twice, as rootView and as specialist, and throws naming the first absent id.
 */
package com.veldadex.pisos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.materialswitch.MaterialSwitch;
import com.veldadex.pisos.R;
import com.veldadex.pisos.ui.view.font.FontTextView;

public final class OpenHouseRowBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialSwitch onOffOpenHouse;

  @NonNull
  public final CardView openHouseCard;

  @NonNull
  public final ImageView openHouseImage;

  @NonNull
  public final FontTextView openHouseLabel;

  /**
   * Typed as plain View, so any view class carrying the openHouseLine id satisfies bind.
   */
  @NonNull
  public final View openHouseLine;

  /**
   * Holds the root itself, not a child: bind assigns the cast root here, so specialist and
   * getRoot() are the same CoordinatorLayout.
   */
  @NonNull
  public final CoordinatorLayout specialist;

  private OpenHouseRowBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialSwitch onOffOpenHouse, @NonNull CardView openHouseCard,
      @NonNull ImageView openHouseImage, @NonNull FontTextView openHouseLabel,
      @NonNull View openHouseLine, @NonNull CoordinatorLayout specialist) {
    this.rootView = rootView;
    this.onOffOpenHouse = onOffOpenHouse;
    this.openHouseCard = openHouseCard;
    this.openHouseImage = openHouseImage;
    this.openHouseLabel = openHouseLabel;
    this.openHouseLine = openHouseLine;
    this.specialist = specialist;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OpenHouseRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OpenHouseRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done separately so bind always receives
    // the row root, not the parent.
    View root = inflater.inflate(R.layout.open_house_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OpenHouseRowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The lookups stop at the first null; id is set first so the error path can name the view
      // that failed.
      id = R.id.onOffOpenHouse;
      MaterialSwitch onOffOpenHouse = ViewBindings.findChildViewById(rootView, id);
      if (onOffOpenHouse == null) {
        break missingId;
      }

      id = R.id.openHouseCard;
      CardView openHouseCard = ViewBindings.findChildViewById(rootView, id);
      if (openHouseCard == null) {
        break missingId;
      }

      id = R.id.openHouseImage;
      ImageView openHouseImage = ViewBindings.findChildViewById(rootView, id);
      if (openHouseImage == null) {
        break missingId;
      }

      id = R.id.openHouseLabel;
      FontTextView openHouseLabel = ViewBindings.findChildViewById(rootView, id);
      if (openHouseLabel == null) {
        break missingId;
      }

      id = R.id.openHouseLine;
      View openHouseLine = ViewBindings.findChildViewById(rootView, id);
      if (openHouseLine == null) {
        break missingId;
      }

      // Taken from the root rather than searched for, since findChildViewById only looks below the
      // root. The cast throws ClassCastException if the root is not a CoordinatorLayout, and only
      // after all five ids have been found.
      CoordinatorLayout specialist = (CoordinatorLayout) rootView;

      return new OpenHouseRowBinding((CoordinatorLayout) rootView, onOffOpenHouse, openHouseCard,
          openHouseImage, openHouseLabel, openHouseLine, specialist);
    }
    // These ids are camelCase entries, so a missing label yields a message ending in
    // id/openHouseLabel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
