/*
 * Connects a fragment's search-filter screen to its view hierarchy. The constructor finds each
 * required view by id under the given root, checks its type, stores it in a field of the
 * SearchFiltersFragment and, for tappable views, attaches a click listener that calls a handler
 * method on that fragment. Each tappable view is also kept in a private field here, so unbind can
 * later remove every listener and null every fragment field. Create one instance per inflated
 * hierarchy and call unbind exactly once, because a second call throws.
 */
package com.veldadex.pisos.ui.fragments;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.slider.Slider;
import com.veldadex.pisos.R;
import com.veldadex.pisos.ui.view.font.FontButton;

/**
 * Implements Unbinder so the fragment can release all of these bindings with one unbind call
 * instead of clearing each field itself.
 */
public class SearchFiltersFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and unbind uses its null state to detect a repeated
   * call.
   */
  private SearchFiltersFragment target;

  /**
   * Tappable views are held here as well as on the fragment because unbind nulls the fragment's
   * fields first and still needs these references to remove the listeners.
   */
  private View rooms0ClickView;

  private View rooms1ClickView;

  private View rooms2ClickView;

  private View rooms3ClickView;

  private View rooms4ClickView;

  private View rooms5ClickView;

  /**
   * Bathroom buttons follow the same pattern as the room buttons, with four entries numbered 0 to
   * 3.
   */
  private View bathRooms0ClickView;

  private View bathRooms1ClickView;

  private View bathRooms2ClickView;

  private View bathRooms3ClickView;

  /**
   * Tenant buttons follow the same pattern, with five entries numbered 0 to 4.
   */
  private View tenants0ClickView;

  private View tenants1ClickView;

  private View tenants2ClickView;

  private View tenants3ClickView;

  private View tenants4ClickView;

  /**
   * The gender buttons are the only click bindings here not named with a number.
   */
  private View genderAllClickView;

  private View genderGirlsClickView;

  private View genderBoysClickView;

  private View searchFilterPerformClickView;

  private View clearFilterClickView;

  /**
   * The toolbar views have no matching field on the fragment, so these references are the only way
   * unbind can reach them to remove their listeners.
   */
  private View toolbarCleanClickView;

  private View toolbarBackClickView;

  /**
   * Runs on the UI thread because it attaches listeners to views. A missing id or a view of the
   * wrong type makes the Utils lookup throw, and the quoted description string appears in that
   * error message, so the error names the failing field or method.
   */
  @UiThread
  public SearchFiltersFragment_ViewBinding(final SearchFiltersFragment target, View source) {
    this.target = target;

    // Reused for each tappable view, holding it from lookup through the cast, the stored reference
    // and the listener.
    View view;
    // A plain field binding: findRequiredViewAsType does the lookup and the type check in one
    // call, and no listener is attached.
    target.new_home = Utils.findRequiredViewAsType(source, R.id.new_home, "field 'new_home'", CompoundButton.class);
    target.newHomeContainer = Utils.findRequiredViewAsType(source, R.id.newHomeContainer, "field 'newHomeContainer'", RelativeLayout.class);
    target.price_drop = Utils.findRequiredViewAsType(source, R.id.price_drop, "field 'price_drop'", MaterialSwitch.class);
    // rooms and bathRooms are bound as plain View with no cast, so any view type under those ids
    // is accepted.
    target.rooms = Utils.findRequiredView(source, R.id.rooms, "field 'rooms'");
    target.bathRooms = Utils.findRequiredView(source, R.id.bathRooms, "field 'bathRooms'");
    target.surface = Utils.findRequiredViewAsType(source, R.id.surface, "field 'surface'", Spinner.class);
    target.surfaceContainer = Utils.findRequiredViewAsType(source, R.id.surfaceContainer, "field 'surfaceContainer'", LinearLayout.class);
    target.operation = Utils.findRequiredViewAsType(source, R.id.operation, "field 'operation'", Spinner.class);
    target.adSubKindLayout = Utils.findRequiredViewAsType(source, R.id.adSubKindLayout, "field 'adSubKindLayout'", LinearLayout.class);
    target.adSubKind = Utils.findRequiredViewAsType(source, R.id.adSubKind, "field 'adSubKind'", RecyclerView.class);
    target.price_min = Utils.findRequiredViewAsType(source, R.id.price_min, "field 'price_min'", Spinner.class);
    target.price_max = Utils.findRequiredViewAsType(source, R.id.price_max, "field 'price_max'", Spinner.class);
    // Click bindings look the view up once with a description naming both the field and the
    // handler. They cast it for the fragment field, keep the uncast view for unbind, and then
    // attach the listener.
    view = Utils.findRequiredView(source, R.id.rooms0, "field 'rooms0' and method 'rooms0Clicked'");
    target.rooms0 = Utils.castView(view, R.id.rooms0, "field 'rooms0'", Button.class);
    rooms0ClickView = view;
    // DebouncingOnClickListener instances share one enabled flag and re-enable it by posting to
    // the main thread. A second tap that arrives before that post runs, on this or any other
    // debounced view, is dropped instead of calling a second handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the handler through the constructor's final parameter, not this.target. Clearing
        // this.target in unbind does not stop these calls; removing the listener there does.
        target.rooms0Clicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rooms1, "field 'rooms1' and method 'rooms1Clicked'");
    target.rooms1 = Utils.castView(view, R.id.rooms1, "field 'rooms1'", Button.class);
    rooms1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rooms1Clicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rooms2, "field 'rooms2' and method 'rooms2Clicked'");
    target.rooms2 = Utils.castView(view, R.id.rooms2, "field 'rooms2'", Button.class);
    rooms2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rooms2Clicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rooms3, "field 'rooms3' and method 'rooms3Clicked'");
    target.rooms3 = Utils.castView(view, R.id.rooms3, "field 'rooms3'", Button.class);
    rooms3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rooms3Clicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rooms4, "field 'rooms4' and method 'rooms4Clicked'");
    target.rooms4 = Utils.castView(view, R.id.rooms4, "field 'rooms4'", Button.class);
    rooms4ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rooms4Clicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rooms5, "field 'rooms5' and method 'rooms5Clicked'");
    target.rooms5 = Utils.castView(view, R.id.rooms5, "field 'rooms5'", Button.class);
    rooms5ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rooms5Clicked();
      }
    });
    // Bathroom buttons call bathRooms0Clicked through bathRooms3Clicked, one handler per button
    // and no shared index argument.
    view = Utils.findRequiredView(source, R.id.bathRooms0, "field 'bathRooms0' and method 'bathRooms0Clicked'");
    target.bathRooms0 = Utils.castView(view, R.id.bathRooms0, "field 'bathRooms0'", Button.class);
    bathRooms0ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bathRooms0Clicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.bathRooms1, "field 'bathRooms1' and method 'bathRooms1Clicked'");
    target.bathRooms1 = Utils.castView(view, R.id.bathRooms1, "field 'bathRooms1'", Button.class);
    bathRooms1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bathRooms1Clicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.bathRooms2, "field 'bathRooms2' and method 'bathRooms2Clicked'");
    target.bathRooms2 = Utils.castView(view, R.id.bathRooms2, "field 'bathRooms2'", Button.class);
    bathRooms2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bathRooms2Clicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.bathRooms3, "field 'bathRooms3' and method 'bathRooms3Clicked'");
    target.bathRooms3 = Utils.castView(view, R.id.bathRooms3, "field 'bathRooms3'", Button.class);
    bathRooms3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bathRooms3Clicked();
      }
    });
    // The tenants container is bound as a plain field, and its buttons are bound separately below.
    target.tenants = Utils.findRequiredViewAsType(source, R.id.tenants, "field 'tenants'", LinearLayout.class);
    // Each tenant button gets its own handler, tenants0Clicked through tenants4Clicked.
    view = Utils.findRequiredView(source, R.id.tenants0, "field 'tenants0' and method 'tenants0Clicked'");
    target.tenants0 = Utils.castView(view, R.id.tenants0, "field 'tenants0'", Button.class);
    tenants0ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tenants0Clicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tenants1, "field 'tenants1' and method 'tenants1Clicked'");
    target.tenants1 = Utils.castView(view, R.id.tenants1, "field 'tenants1'", Button.class);
    tenants1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tenants1Clicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tenants2, "field 'tenants2' and method 'tenants2Clicked'");
    target.tenants2 = Utils.castView(view, R.id.tenants2, "field 'tenants2'", Button.class);
    tenants2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tenants2Clicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tenants3, "field 'tenants3' and method 'tenants3Clicked'");
    target.tenants3 = Utils.castView(view, R.id.tenants3, "field 'tenants3'", Button.class);
    tenants3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tenants3Clicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tenants4, "field 'tenants4' and method 'tenants4Clicked'");
    target.tenants4 = Utils.castView(view, R.id.tenants4, "field 'tenants4'", Button.class);
    tenants4ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tenants4Clicked();
      }
    });
    // The gender container is a LinearLayout field, and its three buttons each get their own click
    // binding below.
    target.gender = Utils.findRequiredViewAsType(source, R.id.gender, "field 'gender'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.genderAll, "field 'genderAll' and method 'genderAllClicked'");
    target.genderAll = Utils.castView(view, R.id.genderAll, "field 'genderAll'", Button.class);
    genderAllClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.genderAllClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.genderGirls, "field 'genderGirls' and method 'genderGirlsClicked'");
    target.genderGirls = Utils.castView(view, R.id.genderGirls, "field 'genderGirls'", Button.class);
    genderGirlsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.genderGirlsClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.genderBoys, "field 'genderBoys' and method 'genderBoysClicked'");
    target.genderBoys = Utils.castView(view, R.id.genderBoys, "field 'genderBoys'", Button.class);
    genderBoysClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.genderBoysClicked();
      }
    });
    // The features list and the sub-kind list bound earlier are both RecyclerViews. Only the views
    // are bound here; their adapters and contents are set elsewhere.
    target.features = Utils.findRequiredViewAsType(source, R.id.features, "field 'features'", RecyclerView.class);
    target.operationLayout = Utils.findRequiredViewAsType(source, R.id.operationLayout, "field 'operationLayout'", LinearLayout.class);
    // Here the id, the field and the handler have three different names: search_filter_perform,
    // searchFilterButton and perform_filters. Renaming any one of them in the layout or the
    // fragment means changing this binding too.
    view = Utils.findRequiredView(source, R.id.search_filter_perform, "field 'searchFilterButton' and method 'perform_filters'");
    // Cast to FontButton, so the view under this id must be that type or a subclass, or the cast
    // throws during binding.
    target.searchFilterButton = Utils.castView(view, R.id.search_filter_perform, "field 'searchFilterButton'", FontButton.class);
    searchFilterPerformClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.perform_filters();
      }
    });
    // radius is typed only as ViewGroup, so any container is accepted. The slider inside it comes
    // from the separate radius_slider id.
    target.radius = Utils.findRequiredViewAsType(source, R.id.radius, "field 'radius'", ViewGroup.class);
    target.slider = Utils.findRequiredViewAsType(source, R.id.radius_slider, "field 'slider'", Slider.class);
    // saveAlert and price_drop are both MaterialSwitch fields and get no listener here, so any
    // change handling for them is attached by the fragment itself.
    target.saveAlert = Utils.findRequiredViewAsType(source, R.id.saveAlert, "field 'saveAlert'", MaterialSwitch.class);
    target.searchButtonLayout = Utils.findRequiredViewAsType(source, R.id.searchButtonLayout, "field 'searchButtonLayout'", LinearLayout.class);
    target.noResultsLayout = Utils.findRequiredViewAsType(source, R.id.noResultsLayout, "field 'noResultsLayout'", LinearLayout.class);
    // The clearFilter button calls onUndoFilterPressed, which is a different handler from the
    // toolbar clean action's onCleanFiltersPressed below.
    view = Utils.findRequiredView(source, R.id.clearFilter, "field 'clearFilter' and method 'onUndoFilterPressed'");
    target.clearFilter = Utils.castView(view, R.id.clearFilter, "field 'clearFilter'", Button.class);
    clearFilterClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUndoFilterPressed();
      }
    });
    target.searchSave = Utils.findRequiredViewAsType(source, R.id.searchSave, "field 'searchSave'", ConstraintLayout.class);
    target.filtersLayout = Utils.findRequiredViewAsType(source, R.id.filtersLayout, "field 'filtersLayout'", ScrollView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", LinearLayout.class);
    // Method-only binding: there is no fragment field and no cast, so any view type under
    // toolbar_clean works.
    view = Utils.findRequiredView(source, R.id.toolbar_clean, "method 'onCleanFiltersPressed'");
    toolbarCleanClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCleanFiltersPressed();
      }
    });
    // The toolbar back view is also bound only for its click, which calls onToolbarBackPressed.
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'onToolbarBackPressed'");
    toolbarBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onToolbarBackPressed();
      }
    });
  }

  /**
   * Subclasses that override this must call it, as CallSuper requires. Otherwise the fields below
   * stay set and the listeners stay attached.
   */
  @Override
  @CallSuper
  public void unbind() {
    SearchFiltersFragment target = this.target;
    // Guards against a second unbind. After the first call target is null, so the method throws
    // instead of clearing views that may already belong to a new binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that the object counts as unbound from this point.
    this.target = null;

    // Nulling the fragment's fields stops it from keeping the old view hierarchy reachable after
    // that hierarchy is discarded. It also means any fragment code that uses these fields after
    // unbind will see null.
    target.new_home = null;
    target.newHomeContainer = null;
    target.price_drop = null;
    target.rooms = null;
    target.bathRooms = null;
    target.surface = null;
    target.surfaceContainer = null;
    target.operation = null;
    target.adSubKindLayout = null;
    target.adSubKind = null;
    target.price_min = null;
    target.price_max = null;
    target.rooms0 = null;
    target.rooms1 = null;
    target.rooms2 = null;
    target.rooms3 = null;
    target.rooms4 = null;
    target.rooms5 = null;
    target.bathRooms0 = null;
    target.bathRooms1 = null;
    target.bathRooms2 = null;
    target.bathRooms3 = null;
    target.tenants = null;
    target.tenants0 = null;
    target.tenants1 = null;
    target.tenants2 = null;
    target.tenants3 = null;
    target.tenants4 = null;
    target.gender = null;
    target.genderAll = null;
    target.genderGirls = null;
    target.genderBoys = null;
    target.features = null;
    target.operationLayout = null;
    target.searchFilterButton = null;
    target.radius = null;
    target.slider = null;
    target.saveAlert = null;
    target.searchButtonLayout = null;
    target.noResultsLayout = null;
    target.clearFilter = null;
    target.searchSave = null;
    target.filtersLayout = null;
    target.price = null;

    // Each anonymous listener captures the fragment, so a view that outlives the binding would
    // keep the fragment reachable. Removing the listener breaks that link. These fields are
    // non-null here because the constructor assigns every one of them or throws before any binding
    // exists.
    rooms0ClickView.setOnClickListener(null);
    rooms0ClickView = null;
    rooms1ClickView.setOnClickListener(null);
    rooms1ClickView = null;
    rooms2ClickView.setOnClickListener(null);
    rooms2ClickView = null;
    rooms3ClickView.setOnClickListener(null);
    rooms3ClickView = null;
    rooms4ClickView.setOnClickListener(null);
    rooms4ClickView = null;
    rooms5ClickView.setOnClickListener(null);
    rooms5ClickView = null;
    bathRooms0ClickView.setOnClickListener(null);
    bathRooms0ClickView = null;
    bathRooms1ClickView.setOnClickListener(null);
    bathRooms1ClickView = null;
    bathRooms2ClickView.setOnClickListener(null);
    bathRooms2ClickView = null;
    bathRooms3ClickView.setOnClickListener(null);
    bathRooms3ClickView = null;
    tenants0ClickView.setOnClickListener(null);
    tenants0ClickView = null;
    tenants1ClickView.setOnClickListener(null);
    tenants1ClickView = null;
    tenants2ClickView.setOnClickListener(null);
    tenants2ClickView = null;
    tenants3ClickView.setOnClickListener(null);
    tenants3ClickView = null;
    tenants4ClickView.setOnClickListener(null);
    tenants4ClickView = null;
    genderAllClickView.setOnClickListener(null);
    genderAllClickView = null;
    genderGirlsClickView.setOnClickListener(null);
    genderGirlsClickView = null;
    genderBoysClickView.setOnClickListener(null);
    genderBoysClickView = null;
    // The search button's listener is removed the same way as the filter buttons', even though its
    // fragment field uses a different name.
    searchFilterPerformClickView.setOnClickListener(null);
    searchFilterPerformClickView = null;
    clearFilterClickView.setOnClickListener(null);
    clearFilterClickView = null;
    // The toolbar listeners are removed last. Their views were never stored on the fragment, so
    // only these private references can reach them.
    toolbarCleanClickView.setOnClickListener(null);
    toolbarCleanClickView = null;
    toolbarBackClickView.setOnClickListener(null);
    toolbarBackClickView = null;
  }
}
