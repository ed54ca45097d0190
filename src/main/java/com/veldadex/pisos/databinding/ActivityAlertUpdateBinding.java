/*
 * Holds typed references to every view of the alert-update screen layout, so callers read fields
 * instead of repeating id lookups. inflate builds the layout from its resource and passes the root
 * to bind. bind resolves each required child by id in a fixed order, wraps the toolbar in its own
 * nested binding, and hands everything to the private constructor. If any child is absent, bind
 * throws before an instance exists and names the first missing id, so every field of a returned
 * binding is set and non-null.
 */
package com.veldadex.pisos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldadex.pisos.R;
import com.veldadex.pisos.ui.view.font.FontButton;
import com.veldadex.pisos.ui.view.font.FontTextView;

public final class ActivityAlertUpdateBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is typed as RelativeLayout because bind
   * casts the root view to that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout adSubKind;

  @NonNull
  public final LinearLayout bathRooms;

  /**
   * bathRooms0 to bathRooms3 are four separate fields rather than an array, so code that treats
   * them as a group must name each one.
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

  @NonNull
  public final LinearLayout price;

  @NonNull
  public final Spinner priceMax;

  @NonNull
  public final Spinner priceMin;

  @NonNull
  public final RelativeLayout propertySubtypeContainer;

  @NonNull
  public final FontTextView propertySubtypeValue;

  @NonNull
  public final LinearLayout rooms;

  /**
   * rooms0 through rooms5 are six individually looked-up buttons; bind adds no ordering or
   * grouping beyond their separate ids.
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
  public final NestedScrollView scrollview;

  @NonNull
  public final Spinner surface;

  @NonNull
  public final LinearLayout surfaceContainer;

  /**
   * This is the nested binding built from the toolbar view, not the view itself, so the toolbar's
   * children are reached through that object's fields.
   */
  @NonNull
  public final ToolbarAlertUpdateActivityBinding toolbar;

  @NonNull
  public final View toolbarDivider;

  @NonNull
  public final FontButton updateAlert;

  /**
   * Only assigns fields; all checking happens in bind. Because the constructor is private, every
   * instance comes from bind with all lookups already verified.
   */
  private ActivityAlertUpdateBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout adSubKind, @NonNull LinearLayout bathRooms,
      @NonNull FontButton bathRooms0, @NonNull FontButton bathRooms1, @NonNull FontButton bathRooms2,
      @NonNull FontButton bathRooms3, @NonNull RecyclerView features, @NonNull LinearLayout price,
      @NonNull Spinner priceMax, @NonNull Spinner priceMin,
      @NonNull RelativeLayout propertySubtypeContainer,
      @NonNull FontTextView propertySubtypeValue, @NonNull LinearLayout rooms,
      @NonNull FontButton rooms0, @NonNull FontButton rooms1, @NonNull FontButton rooms2,
      @NonNull FontButton rooms3, @NonNull FontButton rooms4, @NonNull FontButton rooms5,
      @NonNull NestedScrollView scrollview, @NonNull Spinner surface,
      @NonNull LinearLayout surfaceContainer, @NonNull ToolbarAlertUpdateActivityBinding toolbar,
      @NonNull View toolbarDivider, @NonNull FontButton updateAlert) {
    this.rootView = rootView;
    this.adSubKind = adSubKind;
    this.bathRooms = bathRooms;
    this.bathRooms0 = bathRooms0;
    this.bathRooms1 = bathRooms1;
    this.bathRooms2 = bathRooms2;
    this.bathRooms3 = bathRooms3;
    this.features = features;
    this.price = price;
    this.priceMax = priceMax;
    this.priceMin = priceMin;
    this.propertySubtypeContainer = propertySubtypeContainer;
    this.propertySubtypeValue = propertySubtypeValue;
    this.rooms = rooms;
    this.rooms0 = rooms0;
    this.rooms1 = rooms1;
    this.rooms2 = rooms2;
    this.rooms3 = rooms3;
    this.rooms4 = rooms4;
    this.rooms5 = rooms5;
    this.scrollview = scrollview;
    this.surface = surface;
    this.surfaceContainer = surfaceContainer;
    this.toolbar = toolbar;
    this.toolbarDivider = toolbarDivider;
    this.updateAlert = updateAlert;
  }

  /**
   * Returns the exact view that bind received, which is the top of the hierarchy all the fields
   * belong to.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so LayoutInflater ignores the layout_* attributes on the layout's root. Use
   * the three-argument overload when the view will go into a known container.
   */
  @NonNull
  public static ActivityAlertUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlertUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is left to the next step because
    // LayoutInflater returns the parent, not the layout root, when asked to attach, and bind must
    // receive the layout root.
    View root = inflater.inflate(R.layout.activity_alert_update, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view already inflated from this layout, for example one set as an activity's
   * content. The lookups run top to bottom and stop at the first miss, so only one missing id is
   * ever reported even when several are absent.
   */
  @NonNull
  public static ActivityAlertUpdateBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ad_sub_kind;
      // findChildViewById searches below the given view and does not match the view itself, so an
      // id placed on the root would not satisfy any lookup here.
      LinearLayout adSubKind = ViewBindings.findChildViewById(rootView, id);
      if (adSubKind == null) {
        // Leaving the labelled block skips every later lookup. For example, if bathRooms2 is
        // absent, bathRooms3 and everything after it are never searched, and id still holds the
        // bathRooms2 id for the message.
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

      id = R.id.price;
      LinearLayout price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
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

      id = R.id.propertySubtypeContainer;
      RelativeLayout propertySubtypeContainer = ViewBindings.findChildViewById(rootView, id);
      if (propertySubtypeContainer == null) {
        break missingId;
      }

      id = R.id.propertySubtypeValue;
      FontTextView propertySubtypeValue = ViewBindings.findChildViewById(rootView, id);
      if (propertySubtypeValue == null) {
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

      id = R.id.scrollview;
      NestedScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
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

      id = R.id.toolbar;
      // Fetched as a plain View because only the binding wrapped around it is kept as a field.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The nested binding is built before toolbar_divider and updateAlert are checked, so it is
      // simply dropped if either of those later lookups fails.
      ToolbarAlertUpdateActivityBinding binding_toolbar = ToolbarAlertUpdateActivityBinding.bind(toolbar);

      id = R.id.toolbar_divider;
      View toolbarDivider = ViewBindings.findChildViewById(rootView, id);
      if (toolbarDivider == null) {
        break missingId;
      }

      id = R.id.updateAlert;
      FontButton updateAlert = ViewBindings.findChildViewById(rootView, id);
      if (updateAlert == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout. A different root type fails here
      // with ClassCastException, after all child lookups have already passed.
      return new ActivityAlertUpdateBinding((RelativeLayout) rootView, adSubKind, bathRooms,
          bathRooms0, bathRooms1, bathRooms2, bathRooms3, features, price, priceMax, priceMin,
          propertySubtypeContainer, propertySubtypeValue, rooms, rooms0, rooms1, rooms2, rooms3,
          rooms4, rooms5, scrollview, surface, surfaceContainer, binding_toolbar, toolbarDivider,
          updateAlert);
    }
    // Reached only through a break. It turns the numeric id into its full resource name so the
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is a NullPointerException, so code that wants to catch a missing view has to
    // catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
