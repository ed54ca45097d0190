/*
 * Binds the row_typology layout: a LinearLayout root holding eight FontTextViews, one FontButton,
 * a plain View and a nested LinearLayout, all found by ID. inflate builds the view and passes it
 * to bind, which checks the eleven children one by one in the same order as the fields and
 * constructor parameters. The binding is built only when every lookup succeeds; the first failed
 * lookup ends the search and throws a NullPointerException with that view's resource name.
 */
package com.veldadex.pisos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldadex.pisos.R;
import com.veldadex.pisos.ui.view.font.FontButton;
import com.veldadex.pisos.ui.view.font.FontTextView;

public final class RowTypologyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontTextView baths;

  /**
   * Typed as a plain View, so any view class under that ID satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final FontTextView floorPlan;

  @NonNull
  public final FontButton interestContact;

  @NonNull
  public final FontTextView price;

  @NonNull
  public final FontTextView propertyType;

  @NonNull
  public final FontTextView rooms;

  @NonNull
  public final FontTextView state;

  @NonNull
  public final FontTextView surface;

  /**
   * A child LinearLayout found by ID, apart from the root held in rootView.
   */
  @NonNull
  public final LinearLayout typologyRowLayout;

  @NonNull
  public final FontTextView usefulSurface;

  /**
   * Parameter order must match the positional arguments in bind; several parameters share the
   * FontTextView type, so swapping two would still compile and bind the wrong views.
   */
  private RowTypologyBinding(@NonNull LinearLayout rootView, @NonNull FontTextView baths,
      @NonNull View divider, @NonNull FontTextView floorPlan, @NonNull FontButton interestContact,
      @NonNull FontTextView price, @NonNull FontTextView propertyType, @NonNull FontTextView rooms,
      @NonNull FontTextView state, @NonNull FontTextView surface,
      @NonNull LinearLayout typologyRowLayout, @NonNull FontTextView usefulSurface) {
    this.rootView = rootView;
    this.baths = baths;
    this.divider = divider;
    this.floorPlan = floorPlan;
    this.interestContact = interestContact;
    this.price = price;
    this.propertyType = propertyType;
    this.rooms = rooms;
    this.state = state;
    this.surface = surface;
    this.typologyRowLayout = typologyRowLayout;
    this.usefulSurface = usefulSurface;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowTypologyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowTypologyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and then adding by hand uses parent only for layout params;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.row_typology, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowTypologyBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      // With eleven required lookups, the reported ID is the first absent one in this order. If
      // price and rooms are both missing, price is named, because it is checked fifth and rooms
      // seventh.
      id = R.id.baths;
      FontTextView baths = ViewBindings.findChildViewById(rootView, id);
      if (baths == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.floorPlan;
      FontTextView floorPlan = ViewBindings.findChildViewById(rootView, id);
      if (floorPlan == null) {
        break missingId;
      }

      id = R.id.interestContact;
      FontButton interestContact = ViewBindings.findChildViewById(rootView, id);
      if (interestContact == null) {
        break missingId;
      }

      id = R.id.price;
      FontTextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.propertyType;
      FontTextView propertyType = ViewBindings.findChildViewById(rootView, id);
      if (propertyType == null) {
        break missingId;
      }

      id = R.id.rooms;
      FontTextView rooms = ViewBindings.findChildViewById(rootView, id);
      if (rooms == null) {
        break missingId;
      }

      id = R.id.state;
      FontTextView state = ViewBindings.findChildViewById(rootView, id);
      if (state == null) {
        break missingId;
      }

      id = R.id.surface;
      FontTextView surface = ViewBindings.findChildViewById(rootView, id);
      if (surface == null) {
        break missingId;
      }

      id = R.id.typologyRowLayout;
      LinearLayout typologyRowLayout = ViewBindings.findChildViewById(rootView, id);
      if (typologyRowLayout == null) {
        break missingId;
      }

      id = R.id.usefulSurface;
      FontTextView usefulSurface = ViewBindings.findChildViewById(rootView, id);
      if (usefulSurface == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new RowTypologyBinding((LinearLayout) rootView, baths, divider, floorPlan,
          interestContact, price, propertyType, rooms, state, surface, typologyRowLayout,
          usefulSurface);
    }
    // Reached only through a break, so id is the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
