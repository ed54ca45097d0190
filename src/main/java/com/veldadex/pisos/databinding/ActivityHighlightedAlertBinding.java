/*
 * Binds the activity_highlighted_alert layout: a RecyclerView list, a bottom FrameLayout, two
 * FontButtons, a LinearLayout no-results area, a toolbar and a divider. inflate builds the tree
 * and delegates to bind. bind looks up every view by id in declaration order, wraps the toolbar in
 * ToolbarHighlightedAlertActivityBinding, and constructs the instance only when all of them exist.
 * The first missing id aborts the search with a NullPointerException that carries its resource
 * name.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldadex.pisos.R;
import com.veldadex.pisos.ui.view.font.FontButton;

public final class ActivityHighlightedAlertBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The RecyclerView found under R.id.ads_list; the binding only holds the reference and
   * configures nothing on it.
   */
  @NonNull
  public final RecyclerView adsList;

  @NonNull
  public final FrameLayout bottomLayout;

  @NonNull
  public final FontButton moreResults;

  /**
   * A second FontButton, separate from moreResults and bound under its own id R.id.moreResults2;
   * both must be present for bind to succeed.
   */
  @NonNull
  public final FontButton moreResults2;

  @NonNull
  public final LinearLayout noResults;

  /**
   * Nested binding for the included toolbar layout, not the raw toolbar view.
   */
  @NonNull
  public final ToolbarHighlightedAlertActivityBinding toolbar;

  @NonNull
  public final View toolbarDivider;

  /**
   * Private; bind calls it only after every argument has been found non-null.
   */
  private ActivityHighlightedAlertBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView adsList, @NonNull FrameLayout bottomLayout,
      @NonNull FontButton moreResults, @NonNull FontButton moreResults2,
      @NonNull LinearLayout noResults, @NonNull ToolbarHighlightedAlertActivityBinding toolbar,
      @NonNull View toolbarDivider) {
    this.rootView = rootView;
    this.adsList = adsList;
    this.bottomLayout = bottomLayout;
    this.moreResults = moreResults;
    this.moreResults2 = moreResults2;
    this.noResults = noResults;
    this.toolbar = toolbar;
    this.toolbarDivider = toolbarDivider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHighlightedAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHighlightedAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; the add below does the attaching, and attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_highlighted_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any add, so a missing view throws while root already sits inside parent.
    return bind(root);
  }

  @NonNull
  public static ActivityHighlightedAlertBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is not found.
    int id;
    // Lookups run from ads_list to toolbar_divider; if noResults is absent, for example, id ends
    // at R.id.noResults and the toolbar is never searched.
    missingId: {
      id = R.id.ads_list;
      // findChildViewById searches below rootView only and returns null on a miss; a match of
      // another class fails the cast to RecyclerView.
      RecyclerView adsList = ViewBindings.findChildViewById(rootView, id);
      if (adsList == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      FrameLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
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

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The nested binding is created right after the toolbar's null check, before toolbar_divider
      // is looked up.
      ToolbarHighlightedAlertActivityBinding binding_toolbar = ToolbarHighlightedAlertActivityBinding.bind(toolbar);

      id = R.id.toolbar_divider;
      View toolbarDivider = ViewBindings.findChildViewById(rootView, id);
      if (toolbarDivider == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout.
      return new ActivityHighlightedAlertBinding((RelativeLayout) rootView, adsList, bottomLayout,
          moreResults, moreResults2, noResults, binding_toolbar, toolbarDivider);
    }
    // Turns the numeric id into its resource name so the message shows which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
