/*
 * Binds the views of the property_row_detail_simple layout, a CardView-rooted row, to typed final
 * fields so callers reach each child without repeated lookups. Callers either go through one of
 * the two inflate overloads, which end in bind, or pass an already inflated root straight to bind.
 * bind resolves each child id in a fixed order and calls the private constructor only after every
 * lookup has succeeded, so no field of a built instance is null. The first id that cannot be found
 * stops the walk and becomes a NullPointerException naming that id.
 */
package com.veldadex.pisos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.veldadex.pisos.R;
import com.veldadex.pisos.ui.view.font.FontTextView;

/**
 * Holds view references and no other state; the constructor is private, so bind is the only path
 * that creates an instance.
 */
public final class PropertyRowDetailSimpleBinding implements ViewBinding {
  /**
   * The inflated root returned by getRoot; bind casts it to CardView, so a layout with a different
   * root type fails in bind with a ClassCastException.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout basicCharacteristics;

  @NonNull
  public final FontTextView bathrooms;

  /**
   * card is the root itself, not a separate child, so it is the same object that getRoot returns.
   */
  @NonNull
  public final CardView card;

  @NonNull
  public final LinearLayout exclusiveLabel;

  @NonNull
  public final FontTextView floor;

  @NonNull
  public final ShapeableImageView image;

  @NonNull
  public final ConstraintLayout layerExclusive;

  @NonNull
  public final FrameLayout layerSpecialist;

  @NonNull
  public final FontTextView location;

  @NonNull
  public final FontTextView maxPricePercent;

  @NonNull
  public final FontTextView newDevelopment;

  @NonNull
  public final FontTextView openHouseText;

  @NonNull
  public final FontTextView price;

  @NonNull
  public final FontTextView priceDown;

  @NonNull
  public final FontTextView rooms;

  @NonNull
  public final FontTextView specialistText;

  @NonNull
  public final FontTextView surface;

  @NonNull
  public final FontTextView tag;

  @NonNull
  public final FontTextView tagExclusive;

  @NonNull
  public final FontTextView title;

  @NonNull
  public final FrameLayout viewedTagContainer;

  /**
   * Stores the views as given and performs no lookups or checks, relying on bind to pass only
   * views it has already found.
   */
  private PropertyRowDetailSimpleBinding(@NonNull CardView rootView,
      @NonNull LinearLayout basicCharacteristics, @NonNull FontTextView bathrooms,
      @NonNull CardView card, @NonNull LinearLayout exclusiveLabel, @NonNull FontTextView floor,
      @NonNull ShapeableImageView image, @NonNull ConstraintLayout layerExclusive,
      @NonNull FrameLayout layerSpecialist, @NonNull FontTextView location,
      @NonNull FontTextView maxPricePercent, @NonNull FontTextView newDevelopment,
      @NonNull FontTextView openHouseText, @NonNull FontTextView price,
      @NonNull FontTextView priceDown, @NonNull FontTextView rooms,
      @NonNull FontTextView specialistText, @NonNull FontTextView surface,
      @NonNull FontTextView tag, @NonNull FontTextView tagExclusive, @NonNull FontTextView title,
      @NonNull FrameLayout viewedTagContainer) {
    this.rootView = rootView;
    this.basicCharacteristics = basicCharacteristics;
    this.bathrooms = bathrooms;
    this.card = card;
    this.exclusiveLabel = exclusiveLabel;
    this.floor = floor;
    this.image = image;
    this.layerExclusive = layerExclusive;
    this.layerSpecialist = layerSpecialist;
    this.location = location;
    this.maxPricePercent = maxPricePercent;
    this.newDevelopment = newDevelopment;
    this.openHouseText = openHouseText;
    this.price = price;
    this.priceDown = priceDown;
    this.rooms = rooms;
    this.specialistText = specialistText;
    this.surface = surface;
    this.tag = tag;
    this.tagExclusive = tagExclusive;
    this.title = title;
    this.viewedTagContainer = viewedTagContainer;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays detached
   * until the caller adds it to a view tree.
   */
  @NonNull
  public static PropertyRowDetailSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent with attach set to false so the root takes its layout params from
   * parent, then adds it with addView only when attachToParent is true; a true flag with a null
   * parent ends in a NullPointerException at addView.
   */
  @NonNull
  public static PropertyRowDetailSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.property_row_detail_simple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each step assigns id before its lookup, so on a break id names the view that was missing. For
   * example, if basic_characteristics is found but bathrooms is absent, the second check breaks
   * with id equal to R.id.bathrooms, and none of the later ids are searched.
   */
  @NonNull
  public static PropertyRowDetailSimpleBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.basic_characteristics;
      // findChildViewById returns null rather than throwing when the id is not found under
      // rootView, and that null is what triggers the break.
      LinearLayout basicCharacteristics = ViewBindings.findChildViewById(rootView, id);
      if (basicCharacteristics == null) {
        break missingId;
      }

      id = R.id.bathrooms;
      FontTextView bathrooms = ViewBindings.findChildViewById(rootView, id);
      if (bathrooms == null) {
        break missingId;
      }

      // No lookup happens and id is left unchanged here; a root that is not a CardView throws
      // ClassCastException at this cast instead of raising the missing-view error.
      CardView card = (CardView) rootView;

      id = R.id.exclusive_label;
      LinearLayout exclusiveLabel = ViewBindings.findChildViewById(rootView, id);
      if (exclusiveLabel == null) {
        break missingId;
      }

      id = R.id.floor;
      FontTextView floor = ViewBindings.findChildViewById(rootView, id);
      if (floor == null) {
        break missingId;
      }

      id = R.id.image;
      ShapeableImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.layer_exclusive;
      ConstraintLayout layerExclusive = ViewBindings.findChildViewById(rootView, id);
      if (layerExclusive == null) {
        break missingId;
      }

      id = R.id.layer_specialist;
      FrameLayout layerSpecialist = ViewBindings.findChildViewById(rootView, id);
      if (layerSpecialist == null) {
        break missingId;
      }

      id = R.id.location;
      FontTextView location = ViewBindings.findChildViewById(rootView, id);
      if (location == null) {
        break missingId;
      }

      id = R.id.max_price_percent;
      FontTextView maxPricePercent = ViewBindings.findChildViewById(rootView, id);
      if (maxPricePercent == null) {
        break missingId;
      }

      id = R.id.new_development;
      FontTextView newDevelopment = ViewBindings.findChildViewById(rootView, id);
      if (newDevelopment == null) {
        break missingId;
      }

      id = R.id.open_house_text;
      FontTextView openHouseText = ViewBindings.findChildViewById(rootView, id);
      if (openHouseText == null) {
        break missingId;
      }

      id = R.id.price;
      FontTextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.price_down;
      FontTextView priceDown = ViewBindings.findChildViewById(rootView, id);
      if (priceDown == null) {
        break missingId;
      }

      id = R.id.rooms;
      FontTextView rooms = ViewBindings.findChildViewById(rootView, id);
      if (rooms == null) {
        break missingId;
      }

      id = R.id.specialist_text;
      FontTextView specialistText = ViewBindings.findChildViewById(rootView, id);
      if (specialistText == null) {
        break missingId;
      }

      id = R.id.surface;
      FontTextView surface = ViewBindings.findChildViewById(rootView, id);
      if (surface == null) {
        break missingId;
      }

      id = R.id.tag;
      FontTextView tag = ViewBindings.findChildViewById(rootView, id);
      if (tag == null) {
        break missingId;
      }

      id = R.id.tag_exclusive;
      FontTextView tagExclusive = ViewBindings.findChildViewById(rootView, id);
      if (tagExclusive == null) {
        break missingId;
      }

      id = R.id.title;
      FontTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.viewed_tag_container;
      FrameLayout viewedTagContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewedTagContainer == null) {
        break missingId;
      }

      // Reached only when all twenty lookups returned non-null views; the root is cast again to
      // fill rootView, so rootView and card hold the same CardView.
      return new PropertyRowDetailSimpleBinding((CardView) rootView, basicCharacteristics,
          bathrooms, card, exclusiveLabel, floor, image, layerExclusive, layerSpecialist, location,
          maxPricePercent, newDevelopment, openHouseText, price, priceDown, rooms, specialistText,
          surface, tag, tagExclusive, title, viewedTagContainer);
    }
    // Reached only through a break. The message carries the full resource name, for example
    // com.veldadex.pisos:id/bathrooms.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view is reported as a NullPointerException whose message joins the fixed
    // prefix to the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
