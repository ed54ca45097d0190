/*
 * Gives typed access to the views of the promotions screen layout, with a RelativeLayout as the
 * root. Both inflate methods end in bind, which finds twelve required children by ID in a fixed
 * order, wraps the toolbar view in a ToolbarPromotionsBinding, and builds the instance only when
 * no lookup fails. A missing ID ends the call with a NullPointerException that names it.
 */
package com.veldadex.pisos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.chip.Chip;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.veldadex.pisos.R;
import com.veldadex.pisos.ui.view.font.FontTextView;

public final class FragmentPromotionsBinding implements ViewBinding {
  /**
   * Root of the bound tree. bind casts the incoming view to RelativeLayout only when it constructs
   * the instance.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Chip chipResults;

  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final RecyclerView promotionsList;

  @NonNull
  public final ExtendedFloatingActionButton saveAlertButton;

  @NonNull
  public final LinearLayout searchTabs;

  @NonNull
  public final ConstraintLayout searchTabsAiSearch;

  @NonNull
  public final FontTextView searchTabsAiSearchText;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  /**
   * Holds the nested binding created from the view with ID toolbar rather than the view itself.
   */
  @NonNull
  public final ToolbarPromotionsBinding toolbar;

  @NonNull
  public final View toolbarDivider;

  @NonNull
  public final View toolbarDividerSearch;

  private FragmentPromotionsBinding(@NonNull RelativeLayout rootView, @NonNull Chip chipResults,
      @NonNull RelativeLayout content, @NonNull LinearLayout emptyView,
      @NonNull RecyclerView promotionsList,
      @NonNull ExtendedFloatingActionButton saveAlertButton, @NonNull LinearLayout searchTabs,
      @NonNull ConstraintLayout searchTabsAiSearch, @NonNull FontTextView searchTabsAiSearchText,
      @NonNull ShimmerFrameLayout shimmerLayout, @NonNull ToolbarPromotionsBinding toolbar,
      @NonNull View toolbarDivider, @NonNull View toolbarDividerSearch) {
    this.rootView = rootView;
    this.chipResults = chipResults;
    this.content = content;
    this.emptyView = emptyView;
    this.promotionsList = promotionsList;
    this.saveAlertButton = saveAlertButton;
    this.searchTabs = searchTabs;
    this.searchTabsAiSearch = searchTabsAiSearch;
    this.searchTabsAiSearchText = searchTabsAiSearchText;
    this.shimmerLayout = shimmerLayout;
    this.toolbar = toolbar;
    this.toolbarDivider = toolbarDivider;
    this.toolbarDividerSearch = toolbarDividerSearch;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPromotionsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given container layout parameters, so the
    // caller must add getRoot() where it belongs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPromotionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is passed as false so the inflater returns the layout root instead of the parent.
    // The parent still supplies the root's layout parameters.
    View root = inflater.inflate(R.layout.fragment_promotions, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPromotionsBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block so the first missing view ID is reported.
    int id;
    // Worked case: if chip_results, content and empty_view are found but promotions_list is not,
    // the break leaves id at R.id.promotions_list, and that is the ID reported below.
    missingId: {
      id = R.id.chip_results;
      Chip chipResults = ViewBindings.findChildViewById(rootView, id);
      if (chipResults == null) {
        break missingId;
      }

      id = R.id.content;
      RelativeLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.empty_view;
      LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.promotions_list;
      RecyclerView promotionsList = ViewBindings.findChildViewById(rootView, id);
      if (promotionsList == null) {
        break missingId;
      }

      id = R.id.saveAlertButton;
      ExtendedFloatingActionButton saveAlertButton = ViewBindings.findChildViewById(rootView, id);
      if (saveAlertButton == null) {
        break missingId;
      }

      id = R.id.search_tabs;
      LinearLayout searchTabs = ViewBindings.findChildViewById(rootView, id);
      if (searchTabs == null) {
        break missingId;
      }

      id = R.id.search_tabs_ai_search;
      ConstraintLayout searchTabsAiSearch = ViewBindings.findChildViewById(rootView, id);
      if (searchTabsAiSearch == null) {
        break missingId;
      }

      id = R.id.search_tabs_ai_search_text;
      FontTextView searchTabsAiSearchText = ViewBindings.findChildViewById(rootView, id);
      if (searchTabsAiSearchText == null) {
        break missingId;
      }

      id = R.id.shimmerLayout;
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Built before both divider lookups run, so a missing divider discards this nested binding
      // along with the rest.
      ToolbarPromotionsBinding binding_toolbar = ToolbarPromotionsBinding.bind(toolbar);

      id = R.id.toolbar_divider;
      View toolbarDivider = ViewBindings.findChildViewById(rootView, id);
      if (toolbarDivider == null) {
        break missingId;
      }

      id = R.id.toolbar_divider_search;
      View toolbarDividerSearch = ViewBindings.findChildViewById(rootView, id);
      if (toolbarDividerSearch == null) {
        break missingId;
      }

      // Runs only when all twelve lookups succeeded. The cast to RelativeLayout here throws
      // ClassCastException if the inflated root has another type.
      return new FragmentPromotionsBinding((RelativeLayout) rootView, chipResults, content,
          emptyView, promotionsList, saveAlertButton, searchTabs, searchTabsAiSearch,
          searchTabsAiSearchText, shimmerLayout, binding_toolbar, toolbarDivider,
          toolbarDividerSearch);
    }
    // Converts the failing numeric ID into its resource name for the message.
    // Resources.NotFoundException is raised instead if the ID is not found in these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
