/*
 * Typed view holder for the activity_alert_properties layout: inflate creates the view tree and
 * hands it to bind, which resolves every required child by id and either returns a fully populated
 * instance or throws. Lookups happen in a fixed order, and the toolbar child is wrapped in its own
 * nested binding. Because bind checks each view before calling the private constructor, none of
 * the public fields is null on a returned instance.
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
 * The field references are final and set once, from bind through the constructor.
 */
public final class ActivityAlertPropertiesBinding implements ViewBinding {
  /**
   * Root view, returned by getRoot; kept private so it is reachable only through that method.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout bottomLayout;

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

  @NonNull
  public final RecyclerView similarsList;

  @NonNull
  public final FontTextView similarsSubtitle;

  @NonNull
  public final FontTextView similarsTitle;

  /**
   * Nested binding over the toolbar view rather than the view itself; its own bind runs inside
   * this class's bind.
   */
  @NonNull
  public final ToolbarAlertActivityBinding toolbar;

  @NonNull
  public final View toolbarDivider;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ActivityAlertPropertiesBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout bottomLayout, @NonNull FontButton moreResults,
      @NonNull FontButton moreResults2, @NonNull LinearLayout noResults,
      @NonNull RecyclerView promotionsList, @NonNull FontTextView promotionsTitle,
      @NonNull RecyclerView propertiesList, @NonNull RecyclerView recommendedList,
      @NonNull FontTextView recommendedTitle, @NonNull NestedScrollView scrollview,
      @NonNull ShimmerFrameLayout shimmerLayout, @NonNull RecyclerView similarsList,
      @NonNull FontTextView similarsSubtitle, @NonNull FontTextView similarsTitle,
      @NonNull ToolbarAlertActivityBinding toolbar, @NonNull View toolbarDivider) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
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
    this.similarsList = similarsList;
    this.similarsSubtitle = similarsSubtitle;
    this.similarsTitle = similarsTitle;
    this.toolbar = toolbar;
    this.toolbarDivider = toolbarDivider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent: the root is neither attached nor given layout params from a parent.
   */
  @NonNull
  public static ActivityAlertPropertiesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlertPropertiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching still lets it shape the root's layout params, and inflate
    // then returns the layout root for bind; attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.activity_alert_properties, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlertPropertiesBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so after a break it names the view that was missing.
    int id;
    // Lookups stop at the first absent view, so only that one is reported even if several are
    // missing.
    missingId: {
      id = R.id.bottom_layout;
      // findChildViewById searches the children of rootView and their descendants, never rootView
      // itself, and returns null when nothing matches.
      FrameLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.moreResults;
      // The result is cast to the declared type on assignment, so a view with this id but a
      // different class throws ClassCastException instead of breaking out.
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

      id = R.id.similars_list;
      RecyclerView similarsList = ViewBindings.findChildViewById(rootView, id);
      if (similarsList == null) {
        break missingId;
      }

      id = R.id.similars_subtitle;
      FontTextView similarsSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (similarsSubtitle == null) {
        break missingId;
      }

      id = R.id.similars_title;
      FontTextView similarsTitle = ViewBindings.findChildViewById(rootView, id);
      if (similarsTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Looked up as a plain View because it is then wrapped by its own binding class.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs the toolbar's own bind; if that part of the layout lacks one of its required views,
      // the exception it throws propagates from here.
      ToolbarAlertActivityBinding binding_toolbar = ToolbarAlertActivityBinding.bind(toolbar);

      id = R.id.toolbar_divider;
      View toolbarDivider = ViewBindings.findChildViewById(rootView, id);
      if (toolbarDivider == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded; the root cast requires the layout root to
      // be a RelativeLayout.
      return new ActivityAlertPropertiesBinding((RelativeLayout) rootView, bottomLayout,
          moreResults, moreResults2, noResults, promotionsList, promotionsTitle, propertiesList,
          recommendedList, recommendedTitle, scrollview, shimmerLayout, similarsList,
          similarsSubtitle, similarsTitle, binding_toolbar, toolbarDivider);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message, so the
    // error names the absent view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
