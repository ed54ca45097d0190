/*
 * Wraps the property_row layout, a RelativeLayout root that includes three sub-layouts, and
 * exposes each one as its own nested binding rather than as a raw view. bind finds each included
 * root by id and at once binds it with that sub-layout's binding class, so the row binding holds a
 * tree of bindings.
 */
package com.veldadex.pisos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldadex.pisos.R;

public final class PropertyRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PropertyRowDetailBinding cardView;

  @NonNull
  public final OpenHouseRowBinding openHouse;

  @NonNull
  public final ZoneSpecialistPartBinding specialist;

  private PropertyRowBinding(@NonNull RelativeLayout rootView,
      @NonNull PropertyRowDetailBinding cardView, @NonNull OpenHouseRowBinding openHouse,
      @NonNull ZoneSpecialistPartBinding specialist) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.openHouse = openHouse;
    this.specialist = specialist;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PropertyRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PropertyRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching and then added with addView, so bind gets the
    // RelativeLayout root rather than the parent.
    View root = inflater.inflate(R.layout.property_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PropertyRowBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.card_view;
      View cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }
      // The nested bind runs before openHouse is looked up, so any failure inside the card_view
      // sub-layout surfaces from this call before openHouse and specialist are checked.
      PropertyRowDetailBinding binding_cardView = PropertyRowDetailBinding.bind(cardView);

      id = R.id.openHouse;
      View openHouse = ViewBindings.findChildViewById(rootView, id);
      if (openHouse == null) {
        break missingId;
      }
      OpenHouseRowBinding binding_openHouse = OpenHouseRowBinding.bind(openHouse);

      id = R.id.specialist;
      View specialist = ViewBindings.findChildViewById(rootView, id);
      if (specialist == null) {
        break missingId;
      }
      ZoneSpecialistPartBinding binding_specialist = ZoneSpecialistPartBinding.bind(specialist);

      // The raw included views are not kept as fields; only their bindings are stored.
      return new PropertyRowBinding((RelativeLayout) rootView, binding_cardView, binding_openHouse,
          binding_specialist);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
