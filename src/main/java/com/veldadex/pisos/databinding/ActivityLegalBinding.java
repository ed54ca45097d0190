/*
 * Binds activity_legal, a RelativeLayout root holding an included toolbar, a divider and a
 * WebView. bind resolves them in that order, wrapping the toolbar in a ToolbarLegalBinding as soon
 * as it is found, and throws naming the first absent id. No content is loaded into the WebView
 * here.
 */
package com.veldadex.pisos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldadex.pisos.R;

public final class ActivityLegalBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ToolbarLegalBinding toolbar;

  @NonNull
  public final View toolbarDivider;

  @NonNull
  public final WebView web;

  private ActivityLegalBinding(@NonNull RelativeLayout rootView,
      @NonNull ToolbarLegalBinding toolbar, @NonNull View toolbarDivider, @NonNull WebView web) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.toolbarDivider = toolbarDivider;
    this.web = web;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLegalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLegalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root; the parent, when
    // present, only supplies the root's LayoutParams.
    View root = inflater.inflate(R.layout.activity_legal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLegalBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Toolbar is looked up first, so a layout missing both the toolbar and the web view reports
    // toolbar. If only web is absent, the toolbar binding is already built and then discarded.
    missingId: {
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarLegalBinding binding_toolbar = ToolbarLegalBinding.bind(toolbar);

      id = R.id.toolbar_divider;
      View toolbarDivider = ViewBindings.findChildViewById(rootView, id);
      if (toolbarDivider == null) {
        break missingId;
      }

      id = R.id.web;
      WebView web = ViewBindings.findChildViewById(rootView, id);
      if (web == null) {
        break missingId;
      }

      // Casting assumes a RelativeLayout root; any other root class throws ClassCastException.
      return new ActivityLegalBinding((RelativeLayout) rootView, binding_toolbar, toolbarDivider,
          web);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
