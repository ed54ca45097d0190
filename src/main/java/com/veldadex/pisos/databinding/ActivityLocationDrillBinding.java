/*
 * Wraps the activity_location_drill layout, which pairs a scroll view, an apply button and a
 * divider with five location rows and a toolbar that each get their own nested binding. inflate
 * builds the tree and hands it to bind, which checks the ids one at a time. For each row and for
 * the toolbar, bind finds the container as a plain View and passes it to that type's own bind
 * method before moving on. The resulting object holds these nested bindings rather than the raw
 * views, and all fields are final and set once in the private constructor.
 */
package com.veldadex.pisos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldadex.pisos.R;
import com.veldadex.pisos.ui.view.font.FontButton;

public final class ActivityLocationDrillBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontButton apply;

  /**
   * Holds the binding built from the row view with id barrio, not the view itself. The district,
   * municipe, province and zone fields work the same way.
   */
  @NonNull
  public final RowLocationDrillBinding barrio;

  @NonNull
  public final RowLocationDrillBinding district;

  @NonNull
  public final RowLocationDrillBinding municipe;

  @NonNull
  public final RowLocationDrillBinding province;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final ToolbarLocationDrillBinding toolbar;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View toolbarDivider;

  @NonNull
  public final RowLocationDrillBinding zone;

  /**
   * Private; reached only from bind once every lookup has succeeded.
   */
  private ActivityLocationDrillBinding(@NonNull LinearLayout rootView, @NonNull FontButton apply,
      @NonNull RowLocationDrillBinding barrio, @NonNull RowLocationDrillBinding district,
      @NonNull RowLocationDrillBinding municipe, @NonNull RowLocationDrillBinding province,
      @NonNull ScrollView scroll, @NonNull ToolbarLocationDrillBinding toolbar,
      @NonNull View toolbarDivider, @NonNull RowLocationDrillBinding zone) {
    this.rootView = rootView;
    this.apply = apply;
    this.barrio = barrio;
    this.district = district;
    this.municipe = municipe;
    this.province = province;
    this.scroll = scroll;
    this.toolbar = toolbar;
    this.toolbarDivider = toolbarDivider;
    this.zone = zone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLocationDrillBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLocationDrillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so layout params match it; attachToParent true requires
    // a non-null parent, because addView is then called on it.
    View root = inflater.inflate(R.layout.activity_location_drill, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLocationDrillBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, each storing its id before searching, so a break leaves id
    // naming the first view not found.
    missingId: {
      id = R.id.apply;
      FontButton apply = ViewBindings.findChildViewById(rootView, id);
      if (apply == null) {
        break missingId;
      }

      id = R.id.barrio;
      View barrio = ViewBindings.findChildViewById(rootView, id);
      if (barrio == null) {
        break missingId;
      }
      // Each row is wrapped right after its own null check, so earlier rows are already bound
      // before a later missing id is detected.
      RowLocationDrillBinding binding_barrio = RowLocationDrillBinding.bind(barrio);

      id = R.id.district;
      View district = ViewBindings.findChildViewById(rootView, id);
      if (district == null) {
        break missingId;
      }
      RowLocationDrillBinding binding_district = RowLocationDrillBinding.bind(district);

      id = R.id.municipe;
      View municipe = ViewBindings.findChildViewById(rootView, id);
      if (municipe == null) {
        break missingId;
      }
      RowLocationDrillBinding binding_municipe = RowLocationDrillBinding.bind(municipe);

      id = R.id.province;
      View province = ViewBindings.findChildViewById(rootView, id);
      if (province == null) {
        break missingId;
      }
      RowLocationDrillBinding binding_province = RowLocationDrillBinding.bind(province);

      id = R.id.scroll;
      ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarLocationDrillBinding binding_toolbar = ToolbarLocationDrillBinding.bind(toolbar);

      // The resource id is toolbar_divider while the field is toolbarDivider; renaming the id in
      // the layout changes this constant.
      id = R.id.toolbar_divider;
      View toolbarDivider = ViewBindings.findChildViewById(rootView, id);
      if (toolbarDivider == null) {
        break missingId;
      }

      id = R.id.zone;
      View zone = ViewBindings.findChildViewById(rootView, id);
      if (zone == null) {
        break missingId;
      }
      RowLocationDrillBinding binding_zone = RowLocationDrillBinding.bind(zone);

      // The cast assumes a LinearLayout root; a different root type fails with ClassCastException.
      return new ActivityLocationDrillBinding((LinearLayout) rootView, apply, binding_barrio,
          binding_district, binding_municipe, binding_province, scroll, binding_toolbar,
          toolbarDivider, binding_zone);
    }
    // Converts the stored id into its full resource name. For example, a missing zone row yields a
    // message ending in ":id/zone".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
