/*
 * Holds typed references to the views of the search-filters container layout, so callers look each
 * view up only once. The static inflate methods build the view tree and pass its root to bind.
 * Bind finds each required descendant by id, wraps the included toolbar in its own binding, and
 * only then calls the private constructor. Because an instance is built only after every lookup
 * succeeds, each public field of a returned binding is non-null. A missing view stops binding at
 * once with a NullPointerException that names that view's resource.
 */
package com.veldadex.pisos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.tabs.TabLayout;
import com.veldadex.pisos.R;
import com.veldadex.pisos.ui.view.font.FontButton;
import com.veldadex.pisos.ui.view.font.FontTextView;

public final class FragmentSearchFiltersContainerBinding implements ViewBinding {
  /**
   * Root of the inflated layout. It is kept private and exposed through getRoot with its concrete
   * CoordinatorLayout type.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout aiButtonLayout;

  @NonNull
  public final ImageView alert;

  @NonNull
  public final FrameLayout bottomButtonContainer;

  @NonNull
  public final LinearLayout classicButtonLayout;

  @NonNull
  public final FontButton clearFilter;

  @NonNull
  public final LinearLayout noResultsLayout;

  @NonNull
  public final MaterialSwitch saveAlert;

  @NonNull
  public final FrameLayout searchAiButton;

  @NonNull
  public final FontTextView searchAlertTitle;

  @NonNull
  public final FontButton searchFilterPerform;

  @NonNull
  public final ConstraintLayout searchSave;

  @NonNull
  public final View tabDivider;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Holds a nested binding for the included toolbar layout rather than the bare view, so the
   * toolbar's own children are reachable through this object.
   */
  @NonNull
  public final ToolbarFiltersBinding toolbar;

  @NonNull
  public final View toolbarDivider;

  @NonNull
  public final LinearLayout undoFilterInfo;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private, so bind is the only way to create an instance; it stores views that bind has already
   * checked for null.
   */
  private FragmentSearchFiltersContainerBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout aiButtonLayout, @NonNull ImageView alert,
      @NonNull FrameLayout bottomButtonContainer, @NonNull LinearLayout classicButtonLayout,
      @NonNull FontButton clearFilter, @NonNull LinearLayout noResultsLayout,
      @NonNull MaterialSwitch saveAlert, @NonNull FrameLayout searchAiButton,
      @NonNull FontTextView searchAlertTitle, @NonNull FontButton searchFilterPerform,
      @NonNull ConstraintLayout searchSave, @NonNull View tabDivider,
      @NonNull TabLayout tabLayout, @NonNull ToolbarFiltersBinding toolbar,
      @NonNull View toolbarDivider, @NonNull LinearLayout undoFilterInfo,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.aiButtonLayout = aiButtonLayout;
    this.alert = alert;
    this.bottomButtonContainer = bottomButtonContainer;
    this.classicButtonLayout = classicButtonLayout;
    this.clearFilter = clearFilter;
    this.noResultsLayout = noResultsLayout;
    this.saveAlert = saveAlert;
    this.searchAiButton = searchAiButton;
    this.searchAlertTitle = searchAlertTitle;
    this.searchFilterPerform = searchFilterPerform;
    this.searchSave = searchSave;
    this.tabDivider = tabDivider;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.toolbarDivider = toolbarDivider;
    this.undoFilterInfo = undoFilterInfo;
    this.viewPager = viewPager;
  }

  /**
   * Returns the same root object on every call. The override narrows the return type from View to
   * CoordinatorLayout.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container until
   * something adds it to one.
   */
  @NonNull
  public static FragmentSearchFiltersContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, because the new root is added to it directly.
   */
  @NonNull
  public static FragmentSearchFiltersContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the layout's own root instead of parent, which is
    // the view bind expects. A non-null parent still supplies matching layout parameters.
    View root = inflater.inflate(R.layout.fragment_search_filters_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any inflated view whose descendants carry the expected ids and whose own class is
   * CoordinatorLayout. Lookups run in a fixed order, and the first failure ends the method.
   */
  @NonNull
  public static FragmentSearchFiltersContainerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // This block never completes normally: it either returns the finished binding or breaks. So
    // the code after it runs only when a lookup has failed.
    missingId: {
      // Views are checked in field-name order. If both alert and viewPager were absent, the error
      // would name alert, because it is checked first.
      id = R.id.ai_button_layout;
      LinearLayout aiButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (aiButtonLayout == null) {
        break missingId;
      }

      id = R.id.alert;
      ImageView alert = ViewBindings.findChildViewById(rootView, id);
      if (alert == null) {
        break missingId;
      }

      id = R.id.bottom_button_container;
      FrameLayout bottomButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomButtonContainer == null) {
        break missingId;
      }

      id = R.id.classic_button_layout;
      LinearLayout classicButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (classicButtonLayout == null) {
        break missingId;
      }

      id = R.id.clearFilter;
      FontButton clearFilter = ViewBindings.findChildViewById(rootView, id);
      if (clearFilter == null) {
        break missingId;
      }

      id = R.id.noResultsLayout;
      LinearLayout noResultsLayout = ViewBindings.findChildViewById(rootView, id);
      if (noResultsLayout == null) {
        break missingId;
      }

      id = R.id.saveAlert;
      MaterialSwitch saveAlert = ViewBindings.findChildViewById(rootView, id);
      if (saveAlert == null) {
        break missingId;
      }

      id = R.id.search_ai_button;
      FrameLayout searchAiButton = ViewBindings.findChildViewById(rootView, id);
      if (searchAiButton == null) {
        break missingId;
      }

      id = R.id.searchAlertTitle;
      FontTextView searchAlertTitle = ViewBindings.findChildViewById(rootView, id);
      if (searchAlertTitle == null) {
        break missingId;
      }

      id = R.id.search_filter_perform;
      FontButton searchFilterPerform = ViewBindings.findChildViewById(rootView, id);
      if (searchFilterPerform == null) {
        break missingId;
      }

      id = R.id.searchSave;
      ConstraintLayout searchSave = ViewBindings.findChildViewById(rootView, id);
      if (searchSave == null) {
        break missingId;
      }

      id = R.id.tab_divider;
      View tabDivider = ViewBindings.findChildViewById(rootView, id);
      if (tabDivider == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // The toolbar id marks an included layout. It is found first as a plain View, so a missing
      // include is reported here with this id.
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Checks the include's own children. If one of them is missing, this call throws and names
      // that child's id, not toolbar.
      ToolbarFiltersBinding binding_toolbar = ToolbarFiltersBinding.bind(toolbar);

      id = R.id.toolbar_divider;
      View toolbarDivider = ViewBindings.findChildViewById(rootView, id);
      if (toolbarDivider == null) {
        break missingId;
      }

      id = R.id.undoFilterInfo;
      LinearLayout undoFilterInfo = ViewBindings.findChildViewById(rootView, id);
      if (undoFilterInfo == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups succeed. The cast assumes the root is a
      // CoordinatorLayout and throws ClassCastException if it is not.
      return new FragmentSearchFiltersContainerBinding((CoordinatorLayout) rootView, aiButtonLayout,
          alert, bottomButtonContainer, classicButtonLayout, clearFilter, noResultsLayout,
          saveAlert, searchAiButton, searchAlertTitle, searchFilterPerform, searchSave, tabDivider,
          tabLayout, binding_toolbar, toolbarDivider, undoFilterInfo, viewPager);
    }
    // Turns the numeric id into its full package:type/entry name, for example one ending in
    // id/alert, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the missing view as soon as bind runs, instead of letting it surface later as a null
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
