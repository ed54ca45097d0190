/*
 * Turns the activity_pisos_blog layout into a typed holder of a nested toolbar binding, a divider
 * view and a WebView under a RelativeLayout root. inflate builds the tree and defers to bind,
 * which checks the three children in order and then builds the holder. The toolbar is bound
 * through ToolbarPisosBlogBinding, so its inner views are reached through that object.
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

public final class ActivityPisosBlogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ToolbarPisosBlogBinding toolbar;

  @NonNull
  public final View toolbarDivider;

  @NonNull
  public final WebView web;

  private ActivityPisosBlogBinding(@NonNull RelativeLayout rootView,
      @NonNull ToolbarPisosBlogBinding toolbar, @NonNull View toolbarDivider,
      @NonNull WebView web) {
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
  public static ActivityPisosBlogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPisosBlogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the return value is the layout root; parent only supplies layout params
    // here.
    View root = inflater.inflate(R.layout.activity_pisos_blog, parent, false);
    // attachToParent true with a null parent fails at addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPisosBlogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs before toolbar_divider and web are checked, so anything it throws surfaces ahead of
      // those lookups.
      ToolbarPisosBlogBinding binding_toolbar = ToolbarPisosBlogBinding.bind(toolbar);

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

      return new ActivityPisosBlogBinding((RelativeLayout) rootView, binding_toolbar, toolbarDivider,
          web);
    }
    // If web is missing, the break leaves id as R.id.web, and that name is what the message
    // reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
