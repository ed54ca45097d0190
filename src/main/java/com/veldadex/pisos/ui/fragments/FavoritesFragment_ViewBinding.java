/*
 * Connects FavoritesFragment's annotated fields and click handlers to views in the inflated
 * layout. The constructor looks up each view by id, assigns it to the fragment's field, and
 * attaches debounced listeners that call onSyncPressed and onSearchPressed. unbind reverses this
 * by nulling the fields and detaching both listeners, and it may run only once per binding.
 */
package com.veldadex.pisos.ui.fragments;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.veldadex.pisos.R;

public class FavoritesFragment_ViewBinding implements Unbinder {
  private FavoritesFragment target;

  /**
   * Keeps the sync view so unbind can detach its listener; view7f0a0436 does the same for the
   * search view.
   */
  private View view7f0a0519;

  private View view7f0a0436;

  public FavoritesFragment_ViewBinding(final FavoritesFragment target, View source) {
    this.target = target;

    View view;
    // The findRequired lookups throw if an id is absent or has the wrong type, and the quoted
    // description names the field or method in that error.
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_sync, "field 'mToolbarSync' and method 'onSyncPressed'");
    target.mToolbarSync = view;
    view7f0a0519 = view;
    // The debouncing listener suppresses rapid repeated clicks, so a double tap triggers
    // onSyncPressed once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSyncPressed();
      }
    });
    target.mToolbarProgress = Utils.findRequiredView(source, R.id.toolbar_progress, "field 'mToolbarProgress'");
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.empty, "field 'mEmptyLayout'", ViewGroup.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.shimmerFrameLayout = Utils.findRequiredViewAsType(source, R.id.shimmerLayout, "field 'shimmerFrameLayout'", ShimmerFrameLayout.class);
    view = Utils.findRequiredView(source, R.id.search, "method 'onSearchPressed'");
    view7f0a0436 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchPressed();
      }
    });
  }

  @Override
  public void unbind() {
    FavoritesFragment target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarTitle = null;
    target.mToolbarSync = null;
    target.mToolbarProgress = null;
    target.mEmptyLayout = null;
    target.recyclerView = null;
    target.shimmerFrameLayout = null;

    view7f0a0519.setOnClickListener(null);
    view7f0a0519 = null;
    view7f0a0436.setOnClickListener(null);
    view7f0a0436 = null;
  }
}
