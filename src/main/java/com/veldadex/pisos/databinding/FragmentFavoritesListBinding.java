/*
 * Holds typed references to the views of the favorites list layout, built either by inflating that
 * layout or by binding a view tree that already exists. Both inflate overloads end in bind. bind
 * looks up each required child by id in a fixed order and throws at the first one it cannot find,
 * so a binding object exists only when every view was found. The included toolbar is wrapped in
 * its own binding instead of being kept as a plain view. After construction callers only read the
 * final fields and getRoot, and nothing in the binding changes.
 */
package com.veldadex.pisos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.tabs.TabLayout;
import com.veldadex.pisos.R;
import com.veldadex.pisos.ui.view.font.FontButton;
import com.veldadex.pisos.ui.view.font.FontTextView;

public final class FragmentFavoritesListBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same view passed to bind, cast to RelativeLayout in that
   * method.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout empty;

  @NonNull
  public final FontTextView emptyBody;

  @NonNull
  public final FontTextView emptyTitle;

  @NonNull
  public final FontTextView filterCount;

  @NonNull
  public final LinearLayout filters;

  @NonNull
  public final LinearLayout infoListLayout;

  @NonNull
  public final FontTextView listTitle;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FontButton search;

  @NonNull
  public final FontTextView share;

  @NonNull
  public final FontTextView shareFavoritesOfList;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final TabLayout tabsLayout;

  /**
   * Nested binding created in bind from the child with id toolbar, so callers reach the toolbar's
   * own views through it.
   */
  @NonNull
  public final ToolbarFavoritesBinding toolbar;

  @NonNull
  public final View toolbarDivider;

  private FragmentFavoritesListBinding(@NonNull RelativeLayout rootView, @NonNull View divider,
      @NonNull LinearLayout empty, @NonNull FontTextView emptyBody,
      @NonNull FontTextView emptyTitle, @NonNull FontTextView filterCount,
      @NonNull LinearLayout filters, @NonNull LinearLayout infoListLayout,
      @NonNull FontTextView listTitle, @NonNull RecyclerView recyclerView,
      @NonNull FontButton search, @NonNull FontTextView share,
      @NonNull FontTextView shareFavoritesOfList, @NonNull ShimmerFrameLayout shimmerLayout,
      @NonNull TabLayout tabsLayout, @NonNull ToolbarFavoritesBinding toolbar,
      @NonNull View toolbarDivider) {
    this.rootView = rootView;
    this.divider = divider;
    this.empty = empty;
    this.emptyBody = emptyBody;
    this.emptyTitle = emptyTitle;
    this.filterCount = filterCount;
    this.filters = filters;
    this.infoListLayout = infoListLayout;
    this.listTitle = listTitle;
    this.recyclerView = recyclerView;
    this.search = search;
    this.share = share;
    this.shareFavoritesOfList = shareFavoritesOfList;
    this.shimmerLayout = shimmerLayout;
    this.tabsLayout = tabsLayout;
    this.toolbar = toolbar;
    this.toolbarDivider = toolbarDivider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFavoritesListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached. The root's layout params from the XML are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFavoritesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and attaches by hand below. With attachToParent true, inflate would
    // return the parent rather than the new root, and bind needs the new root.
    View root = inflater.inflate(R.layout.fragment_favorites_list, parent, false);
    // parent may be null only when attachToParent is false. A null parent with true fails on the
    // addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFavoritesListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this labeled block with id still holding the failing id.
    // Only a complete set of views reaches the return inside the block.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.empty;
      LinearLayout empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.emptyBody;
      FontTextView emptyBody = ViewBindings.findChildViewById(rootView, id);
      if (emptyBody == null) {
        break missingId;
      }

      id = R.id.emptyTitle;
      FontTextView emptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (emptyTitle == null) {
        break missingId;
      }

      id = R.id.filterCount;
      FontTextView filterCount = ViewBindings.findChildViewById(rootView, id);
      if (filterCount == null) {
        break missingId;
      }

      id = R.id.filters;
      LinearLayout filters = ViewBindings.findChildViewById(rootView, id);
      if (filters == null) {
        break missingId;
      }

      id = R.id.infoListLayout;
      LinearLayout infoListLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoListLayout == null) {
        break missingId;
      }

      id = R.id.listTitle;
      FontTextView listTitle = ViewBindings.findChildViewById(rootView, id);
      if (listTitle == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.search;
      FontButton search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.share;
      FontTextView share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.shareFavoritesOfList;
      FontTextView shareFavoritesOfList = ViewBindings.findChildViewById(rootView, id);
      if (shareFavoritesOfList == null) {
        break missingId;
      }

      id = R.id.shimmerLayout;
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = R.id.tabsLayout;
      TabLayout tabsLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabsLayout == null) {
        break missingId;
      }

      // Looked up as a plain View and then wrapped, because the field stores the nested binding
      // and not the view itself.
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarFavoritesBinding binding_toolbar = ToolbarFavoritesBinding.bind(toolbar);

      // The resource name uses an underscore while the field is camelCase. Renaming either side
      // must keep this mapping.
      id = R.id.toolbar_divider;
      View toolbarDivider = ViewBindings.findChildViewById(rootView, id);
      if (toolbarDivider == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a RelativeLayout, even when
      // every child was found.
      return new FragmentFavoritesListBinding((RelativeLayout) rootView, divider, empty, emptyBody,
          emptyTitle, filterCount, filters, infoListLayout, listTitle, recyclerView, search, share,
          shareFavoritesOfList, shimmerLayout, tabsLayout, binding_toolbar, toolbarDivider);
    }
    // Reached only through a break. getResourceName gives the full package:type/entry form, so a
    // missing share view reports com.veldadex.pisos:id/share.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so it reaches callers of either inflate overload too, since both delegate to
    // bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
