/*
 * Gives typed access to the views of the activity_home_search layout. Both inflate overloads build
 * the tree from that layout and pass its root to bind. bind looks up seventeen required children
 * by id, wraps the included toolbar in a ToolbarHomeSearchBinding, and only then calls the private
 * constructor. All fields are final and set once, so a binding always points at views inside the
 * one tree that getRoot returns; inflating again yields a new tree and a new binding.
 */
package com.veldadex.pisos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldadex.pisos.R;
import com.veldadex.pisos.ui.view.font.FontButton;
import com.veldadex.pisos.ui.view.font.FontTextView;

public final class ActivityHomeSearchBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; its type is RelativeLayout because bind casts
   * the layout's root to that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout bottomLayout;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LinearLayout locationContainer;

  @NonNull
  public final SearchView locationInsert;

  @NonNull
  public final LinearLayout locationLayout;

  @NonNull
  public final FontTextView locationNearme;

  @NonNull
  public final FontTextView locationProvince;

  @NonNull
  public final LinearLayout nearMeLayout;

  @NonNull
  public final FontTextView proximitySearch;

  @NonNull
  public final LinearLayout proximitySearchContainer;

  @NonNull
  public final RecyclerView searchDescendants;

  @NonNull
  public final FontButton searchDescendantsButton;

  @NonNull
  public final LinearLayout searchMessageRow;

  @NonNull
  public final FontTextView searchMessagetext;

  @NonNull
  public final RecyclerView searchResults;

  /**
   * A nested binding for the included toolbar layout, not a View, so its children are reached
   * through this object's own fields.
   */
  @NonNull
  public final ToolbarHomeSearchBinding toolbar;

  @NonNull
  public final View toolbarDivider;

  private ActivityHomeSearchBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout bottomLayout, @NonNull LinearLayout container,
      @NonNull LinearLayout locationContainer, @NonNull SearchView locationInsert,
      @NonNull LinearLayout locationLayout, @NonNull FontTextView locationNearme,
      @NonNull FontTextView locationProvince, @NonNull LinearLayout nearMeLayout,
      @NonNull FontTextView proximitySearch, @NonNull LinearLayout proximitySearchContainer,
      @NonNull RecyclerView searchDescendants, @NonNull FontButton searchDescendantsButton,
      @NonNull LinearLayout searchMessageRow, @NonNull FontTextView searchMessagetext,
      @NonNull RecyclerView searchResults, @NonNull ToolbarHomeSearchBinding toolbar,
      @NonNull View toolbarDivider) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.container = container;
    this.locationContainer = locationContainer;
    this.locationInsert = locationInsert;
    this.locationLayout = locationLayout;
    this.locationNearme = locationNearme;
    this.locationProvince = locationProvince;
    this.nearMeLayout = nearMeLayout;
    this.proximitySearch = proximitySearch;
    this.proximitySearchContainer = proximitySearchContainer;
    this.searchDescendants = searchDescendants;
    this.searchDescendantsButton = searchDescendantsButton;
    this.searchMessageRow = searchMessageRow;
    this.searchMessagetext = searchMessagetext;
    this.searchResults = searchResults;
    this.toolbar = toolbar;
    this.toolbarDivider = toolbarDivider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout parameters are not resolved against any container;
    // use the three-argument form when the parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent, when given, still supplies LayoutParams for
    // the root, and inflate then returns the layout's own root instead of the parent, which is the
    // view bind expects.
    View root = inflater.inflate(R.layout.activity_home_search, parent, false);
    // With attachToParent true the parent must be non-null, because addView is called on it
    // directly after inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeSearchBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Each step stores its id before the lookup and breaks out of this block on null, so after the
    // block id names the first view that was missing. For example, if location_insert is absent,
    // the first three lookups pass, id is left at R.id.location_insert, and the exception ends
    // with id/location_insert.
    missingId: {
      id = R.id.bottom_layout;
      // The lookup's generic result is cast to the declared variable type, so a view of another
      // class under this id fails with a ClassCastException rather than reaching the null check.
      FrameLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.location_container;
      LinearLayout locationContainer = ViewBindings.findChildViewById(rootView, id);
      if (locationContainer == null) {
        break missingId;
      }

      id = R.id.location_insert;
      SearchView locationInsert = ViewBindings.findChildViewById(rootView, id);
      if (locationInsert == null) {
        break missingId;
      }

      id = R.id.location_layout;
      LinearLayout locationLayout = ViewBindings.findChildViewById(rootView, id);
      if (locationLayout == null) {
        break missingId;
      }

      id = R.id.location_nearme;
      FontTextView locationNearme = ViewBindings.findChildViewById(rootView, id);
      if (locationNearme == null) {
        break missingId;
      }

      id = R.id.location_province;
      FontTextView locationProvince = ViewBindings.findChildViewById(rootView, id);
      if (locationProvince == null) {
        break missingId;
      }

      id = R.id.nearMeLayout;
      LinearLayout nearMeLayout = ViewBindings.findChildViewById(rootView, id);
      if (nearMeLayout == null) {
        break missingId;
      }

      id = R.id.proximity_search;
      FontTextView proximitySearch = ViewBindings.findChildViewById(rootView, id);
      if (proximitySearch == null) {
        break missingId;
      }

      id = R.id.proximity_search_container;
      LinearLayout proximitySearchContainer = ViewBindings.findChildViewById(rootView, id);
      if (proximitySearchContainer == null) {
        break missingId;
      }

      id = R.id.search_descendants;
      RecyclerView searchDescendants = ViewBindings.findChildViewById(rootView, id);
      if (searchDescendants == null) {
        break missingId;
      }

      id = R.id.search_descendants_button;
      FontButton searchDescendantsButton = ViewBindings.findChildViewById(rootView, id);
      if (searchDescendantsButton == null) {
        break missingId;
      }

      id = R.id.searchMessageRow;
      LinearLayout searchMessageRow = ViewBindings.findChildViewById(rootView, id);
      if (searchMessageRow == null) {
        break missingId;
      }

      id = R.id.searchMessagetext;
      FontTextView searchMessagetext = ViewBindings.findChildViewById(rootView, id);
      if (searchMessagetext == null) {
        break missingId;
      }

      id = R.id.search_results;
      RecyclerView searchResults = ViewBindings.findChildViewById(rootView, id);
      if (searchResults == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Bound before toolbar_divider is looked up, so a missing divider discards this nested
      // binding and the exception names toolbar_divider, not toolbar.
      ToolbarHomeSearchBinding binding_toolbar = ToolbarHomeSearchBinding.bind(toolbar);

      id = R.id.toolbar_divider;
      View toolbarDivider = ViewBindings.findChildViewById(rootView, id);
      if (toolbarDivider == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails on this cast with a ClassCastException, not with
      // the missing-view message below.
      return new ActivityHomeSearchBinding((RelativeLayout) rootView, bottomLayout, container,
          locationContainer, locationInsert, locationLayout, locationNearme, locationProvince,
          nearMeLayout, proximitySearch, proximitySearchContainer, searchDescendants,
          searchDescendantsButton, searchMessageRow, searchMessagetext, searchResults,
          binding_toolbar, toolbarDivider);
    }
    // The name comes back as package:type/entry, e.g. com.veldadex.pisos:id/bottom_layout, which is
    // clearer than the raw int.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a NullPointerException for a missing view; getResourceName itself throws
    // Resources.NotFoundException if id is not a known resource.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
