/*
 * Binds the views of the fragment_classic_filters layout to typed, non-null fields, so callers
 * reach them without repeated id lookups. An instance comes only from inflate, which inflates the
 * layout and passes its root to bind, or from calling bind directly on a root that is already
 * inflated. bind looks up each required child in a fixed order. It stops at the first absent view
 * and throws with that view's resource name; otherwise it passes every view to the private
 * constructor. The root must be a ScrollView, and the same ScrollView is held both as the value
 * getRoot returns and as filtersLayout.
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
 * Every field holds a non-null reference, because bind throws before reaching the constructor if
 * any lookup fails.
 */
public final class FragmentClassicFiltersBinding implements ViewBinding {
  /**
   * This is the same ScrollView instance as filtersLayout, since bind passes the cast root for
   * both arguments.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout adSubKindContainer;

  @NonNull
  public final LinearLayout adSubKindLayout;

  @NonNull
  public final LinearLayout bathRooms;

  /**
   * bathRooms0 to bathRooms3 are four separate required buttons, not an array. Adding a fifth
   * takes a new field, a constructor parameter, a lookup in bind and an argument in the
   * constructor call, all kept in the same order.
   */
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
   * This field is not filled by a child lookup: bind casts the root itself into it, so it refers
   * to the whole scrolling container.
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

  /**
   * Bound from the resource id new_home; snake_case ids such as price_drop and radius_slider
   * become camelCase field names in this class.
   */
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

  /**
   * rooms0 to rooms5 are six individually required buttons; a layout that lacks any one of them
   * makes bind throw.
   */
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

  /**
   * tenants0 to tenants4 are five individually required buttons; tenants4 is the last lookup in
   * bind, so its absence is reported only when every earlier view is present.
   */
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
   * The constructor is private, so instances come only from bind. Parameter order must match the
   * argument order of the single call in bind, because many parameters share a type (for example
   * the runs of FontButton), and a swap would still compile while binding the wrong view to a
   * field.
   */
  private FragmentClassicFiltersBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout adSubKindContainer, @NonNull LinearLayout adSubKindLayout,
      @NonNull LinearLayout bathRooms, @NonNull FontButton bathRooms0,
      @NonNull FontButton bathRooms1, @NonNull FontButton bathRooms2,
      @NonNull FontButton bathRooms3, @NonNull RecyclerView features,
      @NonNull ScrollView filtersLayout, @NonNull LinearLayout gender,
      @NonNull FontButton genderAll, @NonNull FontButton genderBoys, @NonNull FontButton genderGirls,
      @NonNull ChipGroup keywords, @NonNull LinearLayout keywordsContainer,
      @NonNull EditText keywordsInput, @NonNull MaterialSwitch newHome,
      @NonNull RelativeLayout newHomeContainer, @NonNull Spinner operation,
      @NonNull LinearLayout operationLayout, @NonNull LinearLayout price,
      @NonNull MaterialSwitch priceDrop, @NonNull Spinner priceMax, @NonNull Spinner priceMin,
      @NonNull LinearLayout radius, @NonNull FontTextView radiusMaxValue,
      @NonNull FontTextView radiusMinValue, @NonNull Slider radiusSlider,
      @NonNull LinearLayout rooms, @NonNull FontButton rooms0, @NonNull FontButton rooms1,
      @NonNull FontButton rooms2, @NonNull FontButton rooms3, @NonNull FontButton rooms4,
      @NonNull FontButton rooms5, @NonNull Spinner surface, @NonNull LinearLayout surfaceContainer,
      @NonNull TextView tag, @NonNull LinearLayout tenants, @NonNull FontButton tenants0,
      @NonNull FontButton tenants1, @NonNull FontButton tenants2, @NonNull FontButton tenants3,
      @NonNull FontButton tenants4) {
    this.rootView = rootView;
    this.adSubKindContainer = adSubKindContainer;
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
    // Returns the root passed to bind, whose ScrollView type is fixed by the cast performed there.
    return rootView;
  }

  @NonNull
  public static FragmentClassicFiltersBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false mean the root gets no layout params from a parent and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentClassicFiltersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always asked not to attach, so the returned view is the layout root itself
    // rather than parent. parent is still passed so the root's layout params are generated for
    // that container.
    View root = inflater.inflate(R.layout.fragment_classic_filters, parent, false);
    // Attaching by hand afterwards keeps root pointing at the inflated ScrollView. When
    // attachToParent is true, parent must be non-null, or addView fails with a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the optional attach, so a missing view throws while the root is already
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentClassicFiltersBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id of the
    // lookup that failed.
    int id;
    // Each lookup stores its id before searching, and the first null breaks out and skips the
    // rest. Only the earliest missing view in this order is reported: if tag and tenants0 are both
    // absent, only tag is named.
    missingId: {
      id = R.id.adSubKindContainer;
      // findChildViewById searches the root's descendants but not the root itself, and returns
      // null when no view has the id.
      LinearLayout adSubKindContainer = ViewBindings.findChildViewById(rootView, id);
      if (adSubKindContainer == null) {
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

      // The root is cast rather than looked up, because findChildViewById skips the root view. A
      // root that is not a ScrollView fails here with ClassCastException, after the first eight
      // lookups have passed.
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

      // Reached only when every lookup succeeded. The root is cast again for rootView, giving the
      // same instance as filtersLayout.
      return new FragmentClassicFiltersBinding((ScrollView) rootView, adSubKindContainer,
          adSubKindLayout, bathRooms, bathRooms0, bathRooms1, bathRooms2, bathRooms3, features,
          filtersLayout, gender, genderAll, genderBoys, genderGirls, keywords, keywordsContainer,
          keywordsInput, newHome, newHomeContainer, operation, operationLayout, price, priceDrop,
          priceMax, priceMin, radius, radiusMaxValue, radiusMinValue, radiusSlider, rooms, rooms0,
          rooms1, rooms2, rooms3, rooms4, rooms5, surface, surfaceContainer, tag, tenants,
          tenants0, tenants1, tenants2, tenants3, tenants4);
    }
    // Reached only through a break. getResourceName turns the integer id into its full
    // package:type/entry name, so the message is readable instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing NullPointerException matches the non-null contract of the fields, and no
    // half-filled binding is ever created.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
