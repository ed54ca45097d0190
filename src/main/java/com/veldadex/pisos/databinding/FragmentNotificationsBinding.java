/*
 * Gives typed access to the views of the fragment_notifications layout, with a RelativeLayout
 * root. inflate builds the tree and passes its root to bind, which looks up eight required views
 * in order, including a shimmer layout and a nested toolbar binding. bind then passes them to the
 * private constructor; the first missing view makes it throw instead of returning.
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

public final class FragmentNotificationsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout empty;

  @NonNull
  public final FontTextView emptyBody;

  @NonNull
  public final FontTextView emptyTitle;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FontButton search;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  /**
   * Holds the toolbar's own binding, so its children are reached through this object instead of a
   * raw View.
   */
  @NonNull
  public final ToolbarNotificationsBinding toolbar;

  @NonNull
  public final View toolbarDivider;

  /**
   * Private so instances come only from bind, after every view has been found.
   */
  private FragmentNotificationsBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout empty, @NonNull FontTextView emptyBody,
      @NonNull FontTextView emptyTitle, @NonNull RecyclerView recyclerView,
      @NonNull FontButton search, @NonNull ShimmerFrameLayout shimmerLayout,
      @NonNull ToolbarNotificationsBinding toolbar, @NonNull View toolbarDivider) {
    this.rootView = rootView;
    this.empty = empty;
    this.emptyBody = emptyBody;
    this.emptyTitle = emptyTitle;
    this.recyclerView = recyclerView;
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
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here; when attachToParent is true, the root is added by hand below and
    // parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationsBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    // The first null lookup ends the block, so only the earliest missing view in this order is
    // reported.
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
      // The toolbar's inner views are checked by ToolbarNotificationsBinding.bind, not by this
      // method.
      ToolbarNotificationsBinding binding_toolbar = ToolbarNotificationsBinding.bind(toolbar);

      id = R.id.toolbar_divider;
      View toolbarDivider = ViewBindings.findChildViewById(rootView, id);
      if (toolbarDivider == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a RelativeLayout, even when all
      // eight views were found.
      return new FragmentNotificationsBinding((RelativeLayout) rootView, empty, emptyBody,
          emptyTitle, recyclerView, search, shimmerLayout, binding_toolbar, toolbarDivider);
    }
    // Converts the numeric ID into its resource name so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
