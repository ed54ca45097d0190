/*
 * Binds the fragment_alert layout, a RelativeLayout root with an alerts ListView, an emptyView
 * LinearLayout, emptyTitle and emptyBody FontTextViews, a search FontButton, a toolbar and a
 * divider View. Inflation always goes through bind. bind finds the seven children in field order
 * and wraps the toolbar view in its own ToolbarAlertsBinding. It then either builds the binding or
 * throws naming the first missing id.
 */
package com.veldadex.pisos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldadex.pisos.R;
import com.veldadex.pisos.ui.view.font.FontButton;
import com.veldadex.pisos.ui.view.font.FontTextView;

public final class FragmentAlertBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView alertsListview;

  @NonNull
  public final FontTextView emptyBody;

  @NonNull
  public final FontTextView emptyTitle;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final FontButton search;

  /**
   * Holds a nested binding built from the toolbar view, instead of the view itself.
   */
  @NonNull
  public final ToolbarAlertsBinding toolbar;

  /**
   * Typed as a plain View, so a view of any type with this id is accepted.
   */
  @NonNull
  public final View toolbarDivider;

  private FragmentAlertBinding(@NonNull RelativeLayout rootView, @NonNull ListView alertsListview,
      @NonNull FontTextView emptyBody, @NonNull FontTextView emptyTitle,
      @NonNull LinearLayout emptyView, @NonNull FontButton search,
      @NonNull ToolbarAlertsBinding toolbar, @NonNull View toolbarDivider) {
    this.rootView = rootView;
    this.alertsListview = alertsListview;
    this.emptyBody = emptyBody;
    this.emptyTitle = emptyTitle;
    this.emptyView = emptyView;
    this.search = search;
    this.toolbar = toolbar;
    this.toolbarDivider = toolbarDivider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens through addView and requires
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAlertBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out of the labelled block with its id.
    int id;
    missingId: {
      // The lookup order here decides which id is reported: alerts_listview is checked first and
      // toolbar_divider last.
      id = R.id.alerts_listview;
      ListView alertsListview = ViewBindings.findChildViewById(rootView, id);
      if (alertsListview == null) {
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

      id = R.id.emptyView;
      LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.search;
      FontButton search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar view is handed to ToolbarAlertsBinding.bind before the divider is checked, so
      // anything that call throws surfaces ahead of a missing-divider error.
      ToolbarAlertsBinding binding_toolbar = ToolbarAlertsBinding.bind(toolbar);

      id = R.id.toolbar_divider;
      View toolbarDivider = ViewBindings.findChildViewById(rootView, id);
      if (toolbarDivider == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only now, after every child lookup and the toolbar bind
      // have succeeded.
      return new FragmentAlertBinding((RelativeLayout) rootView, alertsListview, emptyBody,
          emptyTitle, emptyView, search, binding_toolbar, toolbarDivider);
    }
    // For example, if only emptyView is absent, the message ends with
    // com.veldadex.pisos:id/emptyView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
