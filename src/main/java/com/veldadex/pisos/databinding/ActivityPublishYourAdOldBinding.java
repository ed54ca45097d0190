/*
 * Binds a RelativeLayout-rooted layout to typed fields for a FrameLayout, a WebView, an included
 * toolbar binding and a divider view. inflate builds the layout and passes its root to bind, which
 * checks the four children in a fixed order. bind constructs the binding only when all four are
 * found, and otherwise throws naming the first that is absent.
 */
package com.veldadex.pisos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.veldadex.pisos.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityPublishYourAdOldBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout noInternetLayout;

  @NonNull
  public final ToolbarPublishAdBinding toolbar;

  @NonNull
  public final View toolbarDivider;

  @NonNull
  public final WebView webview;

  /**
   * Private, so instances come only from bind after every lookup has returned non-null.
   */
  private ActivityPublishYourAdOldBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout noInternetLayout, @NonNull ToolbarPublishAdBinding toolbar,
      @NonNull View toolbarDivider, @NonNull WebView webview) {
    this.rootView = rootView;
    this.noInternetLayout = noInternetLayout;
    this.toolbar = toolbar;
    this.toolbarDivider = toolbarDivider;
    this.webview = webview;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPublishYourAdOldBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPublishYourAdOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the layout's own root is returned; attaching happens
    // afterwards and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_publish_your_ad_old, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPublishYourAdOldBinding bind(@NonNull View rootView) {
    // Lookups stop at the first missing view; id then names the missing one.
    int id;
    missingId: {
      id = R.id.no_internet_layout;
      FrameLayout noInternetLayout = ViewBindings.findChildViewById(rootView, id);
      if (noInternetLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The nested bind runs before toolbar_divider and webview are looked up, so any failure
      // inside it appears first.
      ToolbarPublishAdBinding binding_toolbar = ToolbarPublishAdBinding.bind(toolbar);

      id = R.id.toolbar_divider;
      View toolbarDivider = ViewBindings.findChildViewById(rootView, id);
      if (toolbarDivider == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // The cast accepts only a RelativeLayout root and throws ClassCastException otherwise.
      return new ActivityPublishYourAdOldBinding((RelativeLayout) rootView, noInternetLayout,
          binding_toolbar, toolbarDivider, webview);
    }
    // Reached only by a break; if only webview is missing, the three earlier lookups succeed and
    // the message names webview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
