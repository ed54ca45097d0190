/*
 * Wraps an inflated notification-matches screen layout and exposes its views as typed final
 * fields, so callers skip repeated id lookups. Callers obtain an instance through inflate, which
 * inflates the layout and hands the root to bind, or by calling bind on a root view they already
 * hold. bind resolves each required child id in a fixed order and builds the object only if all of
 * them are found. Otherwise it throws with the resource name of the first id it could not find.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.veldadex.pisos.R;
import com.veldadex.pisos.ui.view.font.FontButton;
import com.veldadex.pisos.ui.view.font.FontTextView;

/**
 * Holds one reference per required view. Every field is set once by the private constructor, so a
 * binding always points at the views of the single root it was built from.
 */
public final class ActivityNotificationMatchesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout bottomLayout;

  @NonNull
  public final RecyclerView interestedList;

  @NonNull
  public final FontTextView interestedTitle;

  @NonNull
  public final FontButton moreResults;

  @NonNull
  public final FontButton moreResults2;

  @NonNull
  public final LinearLayout noResults;

  @NonNull
  public final RecyclerView promotionsList;

  @NonNull
  public final FontTextView promotionsTitle;

  @NonNull
  public final RecyclerView propertiesList;

  @NonNull
  public final RecyclerView recommendedList;

  @NonNull
  public final FontTextView recommendedTitle;

  @NonNull
  public final NestedScrollView scrollview;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  /**
   * Unlike the other fields, this is a nested binding for the toolbar view rather than the view
   * itself, so callers reach the toolbar's own children through it.
   */
  @NonNull
  public final ToolbarAlertActivityBinding toolbar;

  @NonNull
  public final View toolbarDivider;

  /**
   * Private, so bind is the only way to build an instance, and it calls this only after every
   * lookup has returned non-null.
   */
  private ActivityNotificationMatchesBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout bottomLayout, @NonNull RecyclerView interestedList,
      @NonNull FontTextView interestedTitle, @NonNull FontButton moreResults,
      @NonNull FontButton moreResults2, @NonNull LinearLayout noResults,
      @NonNull RecyclerView promotionsList, @NonNull FontTextView promotionsTitle,
      @NonNull RecyclerView propertiesList, @NonNull RecyclerView recommendedList,
      @NonNull FontTextView recommendedTitle, @NonNull NestedScrollView scrollview,
      @NonNull ShimmerFrameLayout shimmerLayout, @NonNull ToolbarAlertActivityBinding toolbar,
      @NonNull View toolbarDivider) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.interestedList = interestedList;
    this.interestedTitle = interestedTitle;
    this.moreResults = moreResults;
    this.moreResults2 = moreResults2;
    this.noResults = noResults;
    this.promotionsList = promotionsList;
    this.promotionsTitle = promotionsTitle;
    this.propertiesList = propertiesList;
    this.recommendedList = recommendedList;
    this.recommendedTitle = recommendedTitle;
    this.scrollview = scrollview;
    this.shimmerLayout = shimmerLayout;
    this.toolbar = toolbar;
    this.toolbarDivider = toolbarDivider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotificationMatchesBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the views without a parent, so the root's layout params are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotificationMatchesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when attaching, so the parent only supplies layout params
    // here; attachment happens in the explicit addView below.
    View root = inflater.inflate(R.layout.activity_notification_matches, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The fresh root is handed to bind, so a layout that lacks a required id fails here with the
    // same exception as a direct bind call.
    return bind(root);
  }

  @NonNull
  public static ActivityNotificationMatchesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Before each lookup, id is set to the next required view, so a break leaves id naming that
    // view. The statement after the block turns it into the error.
    missingId: {
      id = R.id.bottom_layout;
      // A null result means no view with this id sits under rootView. The cast to the field type
      // is unchecked, so a view of another class with the same id would fail with
      // ClassCastException, not the missing-view error.
      FrameLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.interested_list;
      RecyclerView interestedList = ViewBindings.findChildViewById(rootView, id);
      if (interestedList == null) {
        break missingId;
      }

      id = R.id.interested_title;
      FontTextView interestedTitle = ViewBindings.findChildViewById(rootView, id);
      if (interestedTitle == null) {
        break missingId;
      }

      id = R.id.moreResults;
      FontButton moreResults = ViewBindings.findChildViewById(rootView, id);
      if (moreResults == null) {
        break missingId;
      }

      id = R.id.moreResults2;
      FontButton moreResults2 = ViewBindings.findChildViewById(rootView, id);
      if (moreResults2 == null) {
        break missingId;
      }

      id = R.id.noResults;
      LinearLayout noResults = ViewBindings.findChildViewById(rootView, id);
      if (noResults == null) {
        break missingId;
      }

      id = R.id.promotions_list;
      RecyclerView promotionsList = ViewBindings.findChildViewById(rootView, id);
      if (promotionsList == null) {
        break missingId;
      }

      id = R.id.promotions_title;
      FontTextView promotionsTitle = ViewBindings.findChildViewById(rootView, id);
      if (promotionsTitle == null) {
        break missingId;
      }

      id = R.id.properties_list;
      RecyclerView propertiesList = ViewBindings.findChildViewById(rootView, id);
      if (propertiesList == null) {
        break missingId;
      }

      id = R.id.recommended_list;
      RecyclerView recommendedList = ViewBindings.findChildViewById(rootView, id);
      if (recommendedList == null) {
        break missingId;
      }

      id = R.id.recommended_title;
      FontTextView recommendedTitle = ViewBindings.findChildViewById(rootView, id);
      if (recommendedTitle == null) {
        break missingId;
      }

      id = R.id.scrollview;
      NestedScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.shimmerLayout;
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The toolbar is found as a plain View and then passed to its own binding's bind, which can
      // throw its own missing-view error for ids inside the toolbar.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarAlertActivityBinding binding_toolbar = ToolbarAlertActivityBinding.bind(toolbar);

      id = R.id.toolbar_divider;
      View toolbarDivider = ViewBindings.findChildViewById(rootView, id);
      if (toolbarDivider == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; the cast requires the layout's root to be a
      // RelativeLayout.
      return new ActivityNotificationMatchesBinding((RelativeLayout) rootView, bottomLayout,
          interestedList, interestedTitle, moreResults, moreResults2, noResults, promotionsList,
          promotionsTitle, propertiesList, recommendedList, recommendedTitle, scrollview,
          shimmerLayout, binding_toolbar, toolbarDivider);
    }
    // Checks run in field order, so if both bottom_layout and noResults were absent, only
    // bottom_layout would be reported. getResourceName gives the full package:type/entry form of
    // that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
