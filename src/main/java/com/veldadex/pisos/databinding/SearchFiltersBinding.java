/*
 * Binds the search filter layout to typed fields so callers can reach each control without calling
 * findViewById. The layout is either inflated here and passed to bind, or an existing view is
 * passed to bind directly. bind looks up every required child by resource id in a fixed order and
 * stops at the first one that is absent. The root is the ScrollView itself, and the result exposes
 * the root both through getRoot and through filtersLayout. The groups of numbered buttons
 * (bathRooms0 to 3, rooms0 to 5, tenants0 to 4 and the three gender buttons) are each checked
 * separately, so a layout must contain all of them.
 */
package com.veldadex.pisos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.slider.Slider;
import com.veldadex.pisos.R;
import com.veldadex.pisos.ui.view.font.FontButton;
import com.veldadex.pisos.ui.view.font.FontTextView;

/**
 * Holds references only. Every public field is non-null once an instance exists, because bind is
 * the only caller of the private constructor and it returns early with an exception for any absent
 * view.
 */
public final class SearchFiltersBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same object as filtersLayout.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final RecyclerView adSubKind;

  @NonNull
  public final LinearLayout adSubKindLayout;

  /**
   * Each container and each of its numbered buttons below is a separate required view, so removing
   * one button from the layout makes bind throw for that button's id.
   */
  @NonNull
  public final LinearLayout bathRooms;

  @NonNull
  public final FontButton bathRooms0;

  @NonNull
  public final FontButton bathRooms1;

  @NonNull
  public final FontButton bathRooms2;

  @NonNull
  public final FontButton bathRooms3;

  @NonNull
  public final RecyclerView features;

  /**
   * Not looked up by id: bind casts the root view into this field, so it is the same instance
   * getRoot returns.
   */
  @NonNull
  public final ScrollView filtersLayout;

  @NonNull
  public final LinearLayout gender;

  @NonNull
  public final FontButton genderAll;

  @NonNull
  public final FontButton genderBoys;

  @NonNull
  public final FontButton genderGirls;

  @NonNull
  public final ChipGroup keywords;

  @NonNull
  public final LinearLayout keywordsContainer;

  @NonNull
  public final EditText keywordsInput;

  @NonNull
  public final MaterialSwitch newHome;

  @NonNull
  public final RelativeLayout newHomeContainer;

  @NonNull
  public final Spinner operation;

  @NonNull
  public final LinearLayout operationLayout;

  @NonNull
  public final LinearLayout price;

  @NonNull
  public final MaterialSwitch priceDrop;

  @NonNull
  public final Spinner priceMax;

  @NonNull
  public final Spinner priceMin;

  @NonNull
  public final LinearLayout radius;

  @NonNull
  public final FontTextView radiusMaxValue;

  @NonNull
  public final FontTextView radiusMinValue;

  @NonNull
  public final Slider radiusSlider;

  @NonNull
  public final LinearLayout rooms;

  @NonNull
  public final FontButton rooms0;

  @NonNull
  public final FontButton rooms1;

  @NonNull
  public final FontButton rooms2;

  @NonNull
  public final FontButton rooms3;

  @NonNull
  public final FontButton rooms4;

  @NonNull
  public final FontButton rooms5;

  @NonNull
  public final Spinner surface;

  @NonNull
  public final LinearLayout surfaceContainer;

  @NonNull
  public final TextView tag;

  @NonNull
  public final LinearLayout tenants;

  @NonNull
  public final FontButton tenants0;

  @NonNull
  public final FontButton tenants1;

  @NonNull
  public final FontButton tenants2;

  @NonNull
  public final FontButton tenants3;

  @NonNull
  public final FontButton tenants4;

  /**
   * Stores the given references without checking them. Non-null arguments are guaranteed only by
   * bind, so new construction paths must keep the same lookups.
   */
  private SearchFiltersBinding(@NonNull ScrollView rootView, @NonNull RecyclerView adSubKind,
      @NonNull LinearLayout adSubKindLayout, @NonNull LinearLayout bathRooms,
      @NonNull FontButton bathRooms0, @NonNull FontButton bathRooms1, @NonNull FontButton bathRooms2,
      @NonNull FontButton bathRooms3, @NonNull RecyclerView features,
      @NonNull ScrollView filtersLayout, @NonNull LinearLayout gender, @NonNull FontButton genderAll,
      @NonNull FontButton genderBoys, @NonNull FontButton genderGirls, @NonNull ChipGroup keywords,
      @NonNull LinearLayout keywordsContainer, @NonNull EditText keywordsInput,
      @NonNull MaterialSwitch newHome, @NonNull RelativeLayout newHomeContainer,
      @NonNull Spinner operation, @NonNull LinearLayout operationLayout,
      @NonNull LinearLayout price, @NonNull MaterialSwitch priceDrop, @NonNull Spinner priceMax,
      @NonNull Spinner priceMin, @NonNull LinearLayout radius, @NonNull FontTextView radiusMaxValue,
      @NonNull FontTextView radiusMinValue, @NonNull Slider radiusSlider,
      @NonNull LinearLayout rooms, @NonNull FontButton rooms0, @NonNull FontButton rooms1,
      @NonNull FontButton rooms2, @NonNull FontButton rooms3, @NonNull FontButton rooms4,
      @NonNull FontButton rooms5, @NonNull Spinner surface, @NonNull LinearLayout surfaceContainer,
      @NonNull TextView tag, @NonNull LinearLayout tenants, @NonNull FontButton tenants0,
      @NonNull FontButton tenants1, @NonNull FontButton tenants2, @NonNull FontButton tenants3,
      @NonNull FontButton tenants4) {
    this.rootView = rootView;
    this.adSubKind = adSubKind;
    this.adSubKindLayout = adSubKindLayout;
    this.bathRooms = bathRooms;
    this.bathRooms0 = bathRooms0;
    this.bathRooms1 = bathRooms1;
    this.bathRooms2 = bathRooms2;
    this.bathRooms3 = bathRooms3;
    this.features = features;
    this.filtersLayout = filtersLayout;
    this.gender = gender;
    this.genderAll = genderAll;
    this.genderBoys = genderBoys;
    this.genderGirls = genderGirls;
    this.keywords = keywords;
    this.keywordsContainer = keywordsContainer;
    this.keywordsInput = keywordsInput;
    this.newHome = newHome;
    this.newHomeContainer = newHomeContainer;
    this.operation = operation;
    this.operationLayout = operationLayout;
    this.price = price;
    this.priceDrop = priceDrop;
    this.priceMax = priceMax;
    this.priceMin = priceMin;
    this.radius = radius;
    this.radiusMaxValue = radiusMaxValue;
    this.radiusMinValue = radiusMinValue;
    this.radiusSlider = radiusSlider;
    this.rooms = rooms;
    this.rooms0 = rooms0;
    this.rooms1 = rooms1;
    this.rooms2 = rooms2;
    this.rooms3 = rooms3;
    this.rooms4 = rooms4;
    this.rooms5 = rooms5;
    this.surface = surface;
    this.surfaceContainer = surfaceContainer;
    this.tag = tag;
    this.tenants = tenants;
    this.tenants0 = tenants0;
    this.tenants1 = tenants1;
    this.tenants2 = tenants2;
    this.tenants3 = tenants3;
    this.tenants4 = tenants4;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the ScrollView that bind received, which is also the view to add to a parent when
    // attachToParent was false.
    return rootView;
  }

  @NonNull
  public static SearchFiltersBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater ignores the layout_ attributes on the root element of the
    // XML, so the caller must set layout params if the view is added to a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchFiltersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root element's layout params are built for it, but attachment is
    // left false because inflating with attachment returns the parent rather than the inflated
    // root, which bind needs.
    View root = inflater.inflate(R.layout.search_filters, parent, false);
    // Passing true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing child view surfaces here as an exception, after the view may already have been
    // added to the parent.
    return bind(root);
  }

  @NonNull
  public static SearchFiltersBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id of the
    // lookup that failed.
    int id;
    // Each failed lookup breaks out of this block, which skips the constructor and falls through
    // to the error path below. Lookups run top to bottom, so only the first absent id is reported.
    missingId: {
      id = R.id.adSubKind;
      // findChildViewById is generic and searches the root's descendants. The cast to the declared
      // field type happens at this assignment, so a view of the wrong class with this id throws
      // ClassCastException rather than the missing-view error.
      RecyclerView adSubKind = ViewBindings.findChildViewById(rootView, id);
      if (adSubKind == null) {
        break missingId;
      }

      id = R.id.adSubKindLayout;
      LinearLayout adSubKindLayout = ViewBindings.findChildViewById(rootView, id);
      if (adSubKindLayout == null) {
        break missingId;
      }

      id = R.id.bathRooms;
      LinearLayout bathRooms = ViewBindings.findChildViewById(rootView, id);
      if (bathRooms == null) {
        break missingId;
      }

      id = R.id.bathRooms0;
      FontButton bathRooms0 = ViewBindings.findChildViewById(rootView, id);
      if (bathRooms0 == null) {
        break missingId;
      }

      id = R.id.bathRooms1;
      FontButton bathRooms1 = ViewBindings.findChildViewById(rootView, id);
      if (bathRooms1 == null) {
        break missingId;
      }

      id = R.id.bathRooms2;
      FontButton bathRooms2 = ViewBindings.findChildViewById(rootView, id);
      if (bathRooms2 == null) {
        break missingId;
      }

      id = R.id.bathRooms3;
      FontButton bathRooms3 = ViewBindings.findChildViewById(rootView, id);
      if (bathRooms3 == null) {
        break missingId;
      }

      id = R.id.features;
      RecyclerView features = ViewBindings.findChildViewById(rootView, id);
      if (features == null) {
        break missingId;
      }

      // The root is cast rather than searched for, because findChildViewById looks only below the
      // root. A root that is not a ScrollView throws ClassCastException here, before the remaining
      // ids are checked.
      ScrollView filtersLayout = (ScrollView) rootView;

      id = R.id.gender;
      LinearLayout gender = ViewBindings.findChildViewById(rootView, id);
      if (gender == null) {
        break missingId;
      }

      id = R.id.genderAll;
      FontButton genderAll = ViewBindings.findChildViewById(rootView, id);
      if (genderAll == null) {
        break missingId;
      }

      id = R.id.genderBoys;
      FontButton genderBoys = ViewBindings.findChildViewById(rootView, id);
      if (genderBoys == null) {
        break missingId;
      }

      id = R.id.genderGirls;
      FontButton genderGirls = ViewBindings.findChildViewById(rootView, id);
      if (genderGirls == null) {
        break missingId;
      }

      id = R.id.keywords;
      ChipGroup keywords = ViewBindings.findChildViewById(rootView, id);
      if (keywords == null) {
        break missingId;
      }

      id = R.id.keywordsContainer;
      LinearLayout keywordsContainer = ViewBindings.findChildViewById(rootView, id);
      if (keywordsContainer == null) {
        break missingId;
      }

      id = R.id.keywordsInput;
      EditText keywordsInput = ViewBindings.findChildViewById(rootView, id);
      if (keywordsInput == null) {
        break missingId;
      }

      // The resource id is new_home while the field is newHome. price_drop, price_max, price_min
      // and the radius_ ids below follow the same pattern, so search the layout by the id, not by
      // the field name.
      id = R.id.new_home;
      MaterialSwitch newHome = ViewBindings.findChildViewById(rootView, id);
      if (newHome == null) {
        break missingId;
      }

      id = R.id.newHomeContainer;
      RelativeLayout newHomeContainer = ViewBindings.findChildViewById(rootView, id);
      if (newHomeContainer == null) {
        break missingId;
      }

      id = R.id.operation;
      Spinner operation = ViewBindings.findChildViewById(rootView, id);
      if (operation == null) {
        break missingId;
      }

      id = R.id.operationLayout;
      LinearLayout operationLayout = ViewBindings.findChildViewById(rootView, id);
      if (operationLayout == null) {
        break missingId;
      }

      id = R.id.price;
      LinearLayout price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.price_drop;
      MaterialSwitch priceDrop = ViewBindings.findChildViewById(rootView, id);
      if (priceDrop == null) {
        break missingId;
      }

      id = R.id.price_max;
      Spinner priceMax = ViewBindings.findChildViewById(rootView, id);
      if (priceMax == null) {
        break missingId;
      }

      id = R.id.price_min;
      Spinner priceMin = ViewBindings.findChildViewById(rootView, id);
      if (priceMin == null) {
        break missingId;
      }

      id = R.id.radius;
      LinearLayout radius = ViewBindings.findChildViewById(rootView, id);
      if (radius == null) {
        break missingId;
      }

      id = R.id.radius_max_value;
      FontTextView radiusMaxValue = ViewBindings.findChildViewById(rootView, id);
      if (radiusMaxValue == null) {
        break missingId;
      }

      id = R.id.radius_min_value;
      FontTextView radiusMinValue = ViewBindings.findChildViewById(rootView, id);
      if (radiusMinValue == null) {
        break missingId;
      }

      id = R.id.radius_slider;
      Slider radiusSlider = ViewBindings.findChildViewById(rootView, id);
      if (radiusSlider == null) {
        break missingId;
      }

      id = R.id.rooms;
      LinearLayout rooms = ViewBindings.findChildViewById(rootView, id);
      if (rooms == null) {
        break missingId;
      }

      id = R.id.rooms0;
      FontButton rooms0 = ViewBindings.findChildViewById(rootView, id);
      if (rooms0 == null) {
        break missingId;
      }

      id = R.id.rooms1;
      FontButton rooms1 = ViewBindings.findChildViewById(rootView, id);
      if (rooms1 == null) {
        break missingId;
      }

      id = R.id.rooms2;
      FontButton rooms2 = ViewBindings.findChildViewById(rootView, id);
      if (rooms2 == null) {
        break missingId;
      }

      id = R.id.rooms3;
      FontButton rooms3 = ViewBindings.findChildViewById(rootView, id);
      if (rooms3 == null) {
        break missingId;
      }

      id = R.id.rooms4;
      FontButton rooms4 = ViewBindings.findChildViewById(rootView, id);
      if (rooms4 == null) {
        break missingId;
      }

      id = R.id.rooms5;
      FontButton rooms5 = ViewBindings.findChildViewById(rootView, id);
      if (rooms5 == null) {
        break missingId;
      }

      id = R.id.surface;
      Spinner surface = ViewBindings.findChildViewById(rootView, id);
      if (surface == null) {
        break missingId;
      }

      id = R.id.surfaceContainer;
      LinearLayout surfaceContainer = ViewBindings.findChildViewById(rootView, id);
      if (surfaceContainer == null) {
        break missingId;
      }

      id = R.id.tag;
      TextView tag = ViewBindings.findChildViewById(rootView, id);
      if (tag == null) {
        break missingId;
      }

      id = R.id.tenants;
      LinearLayout tenants = ViewBindings.findChildViewById(rootView, id);
      if (tenants == null) {
        break missingId;
      }

      id = R.id.tenants0;
      FontButton tenants0 = ViewBindings.findChildViewById(rootView, id);
      if (tenants0 == null) {
        break missingId;
      }

      id = R.id.tenants1;
      FontButton tenants1 = ViewBindings.findChildViewById(rootView, id);
      if (tenants1 == null) {
        break missingId;
      }

      id = R.id.tenants2;
      FontButton tenants2 = ViewBindings.findChildViewById(rootView, id);
      if (tenants2 == null) {
        break missingId;
      }

      id = R.id.tenants3;
      FontButton tenants3 = ViewBindings.findChildViewById(rootView, id);
      if (tenants3 == null) {
        break missingId;
      }

      id = R.id.tenants4;
      FontButton tenants4 = ViewBindings.findChildViewById(rootView, id);
      if (tenants4 == null) {
        break missingId;
      }

      // The root is cast a second time and passed alongside filtersLayout, so rootView and
      // filtersLayout hold one ScrollView.
      return new SearchFiltersBinding((ScrollView) rootView, adSubKind, adSubKindLayout, bathRooms,
          bathRooms0, bathRooms1, bathRooms2, bathRooms3, features, filtersLayout, gender,
          genderAll, genderBoys, genderGirls, keywords, keywordsContainer, keywordsInput, newHome,
          newHomeContainer, operation, operationLayout, price, priceDrop, priceMax, priceMin,
          radius, radiusMaxValue, radiusMinValue, radiusSlider, rooms, rooms0, rooms1, rooms2,
          rooms3, rooms4, rooms5, surface, surfaceContainer, tag, tenants, tenants0, tenants1,
          tenants2, tenants3, tenants4);
    }
    // Reached only through a break. getResourceName turns the numeric id into package:type/entry
    // form. For example, if every lookup up to rooms2 succeeds and rooms3 is absent, id still
    // holds R.id.rooms3, and the message ends with id/rooms3.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a NullPointerException, not an inflation error, so a mismatch between this class
    // and the layout file shows up at runtime on first bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
