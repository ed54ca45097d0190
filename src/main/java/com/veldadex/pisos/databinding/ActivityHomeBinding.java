/*
 * Binds the activity_home layout, exposing a content FrameLayout, a Material TabLayout and a
 * divider below the tabs. inflate creates the tree and passes it to bind. bind finds the three
 * views by id in order and constructs the instance only when all are present, otherwise it throws
 * a NullPointerException naming the first missing id.
 */
package com.veldadex.pisos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.veldadex.pisos.R;

public final class ActivityHomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout contentFrame;

  /**
   * A Material Components TabLayout, looked up under R.id.navigation_tabs.
   */
  @NonNull
  public final TabLayout navigationTabs;

  @NonNull
  public final View tabsDivider;

  /**
   * Private; instances come only from bind, after all three lookups succeed.
   */
  private ActivityHomeBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout contentFrame,
      @NonNull TabLayout navigationTabs, @NonNull View tabsDivider) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
    this.navigationTabs = navigationTabs;
    this.tabsDivider = tabsDivider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds afterwards only when asked; attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is not found.
    int id;
    // With content_frame present but navigation_tabs missing, the break leaves id at
    // R.id.navigation_tabs and tabs_divider is never searched.
    missingId: {
      id = R.id.content_frame;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when the id is absent.
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.navigation_tabs;
      TabLayout navigationTabs = ViewBindings.findChildViewById(rootView, id);
      if (navigationTabs == null) {
        break missingId;
      }

      id = R.id.tabs_divider;
      View tabsDivider = ViewBindings.findChildViewById(rootView, id);
      if (tabsDivider == null) {
        break missingId;
      }

      // The cast requires the tree's root to be a RelativeLayout; another root type fails here
      // even though every child was found.
      return new ActivityHomeBinding((RelativeLayout) rootView, contentFrame, navigationTabs,
          tabsDivider);
    }
    // The id is resolved to its resource name so the message states which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
