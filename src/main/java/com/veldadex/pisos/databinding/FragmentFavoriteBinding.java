/*
 * Binds the fragment_favorite layout, whose root must be a RelativeLayout, to typed fields,
 * including a nested binding for the toolbar. inflate creates the layout and delegates to bind.
 * bind looks up each child in order, throws naming the first one missing, and otherwise builds the
 * instance through the private constructor.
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
import com.veldadex.pisos.R;
import com.veldadex.pisos.ui.view.font.FontButton;
import com.veldadex.pisos.ui.view.font.FontTextView;

public final class FragmentFavoriteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout empty;

  @NonNull
  public final FontTextView emptyBody;

  @NonNull
  public final FontTextView emptyTitle;

  @NonNull
  public final RecyclerView recyclerViewLists;

  @NonNull
  public final FontButton search;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  /**
   * Holds the nested binding built from the toolbar view, not the raw view; the toolbar's own
   * children are reached through it.
   */
  @NonNull
  public final ToolbarFavoritesListBinding toolbar;

  /**
   * Kept as a plain View, so a view of any type with the id toolbar_divider satisfies the lookup.
   */
  @NonNull
  public final View toolbarDivider;

  private FragmentFavoriteBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout empty,
      @NonNull FontTextView emptyBody, @NonNull FontTextView emptyTitle,
      @NonNull RecyclerView recyclerViewLists, @NonNull FontButton search,
      @NonNull ShimmerFrameLayout shimmerLayout, @NonNull ToolbarFavoritesListBinding toolbar,
      @NonNull View toolbarDivider) {
    this.rootView = rootView;
    this.empty = empty;
    this.emptyBody = emptyBody;
    this.emptyTitle = emptyTitle;
    this.recyclerViewLists = recyclerViewLists;
    this.search = search;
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
  public static FragmentFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, so the result is the layout root, and it is then
    // attached by hand. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_favorite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFavoriteBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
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

      id = R.id.recyclerViewLists;
      RecyclerView recyclerViewLists = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewLists == null) {
        break missingId;
      }

      id = R.id.search;
      FontButton search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.shimmerLayout;
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Found as a generic View so that it can be handed to the nested binding on the next line.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs only once the toolbar view is found; the constructor receives the resulting binding
      // in place of the raw view.
      ToolbarFavoritesListBinding binding_toolbar = ToolbarFavoritesListBinding.bind(toolbar);

      id = R.id.toolbar_divider;
      View toolbarDivider = ViewBindings.findChildViewById(rootView, id);
      if (toolbarDivider == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups, so a root that is not a RelativeLayout
      // fails with ClassCastException even when every child is present.
      return new FragmentFavoriteBinding((RelativeLayout) rootView, empty, emptyBody, emptyTitle,
          recyclerViewLists, search, shimmerLayout, binding_toolbar, toolbarDivider);
    }
    // id still holds the failed lookup's id, so if toolbar_divider is the first missing view, the
    // message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
