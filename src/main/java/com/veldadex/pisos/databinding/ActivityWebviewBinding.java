/*
 * Binds a web view screen: a RelativeLayout root with a FrameLayout for the no-internet state, a
 * WebView, a divider and a toolbar bound through ToolbarPublishAdBinding. inflate builds the
 * layout and hands the root to bind. bind looks the four children up in a fixed order and throws
 * naming the first absent one. Every field is final, so a binding always reflects the views found
 * at bind time.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldadex.pisos.R;

public final class ActivityWebviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A FrameLayout alongside the web view in the same root; the binding only exposes it and sets no
   * visibility itself.
   */
  @NonNull
  public final FrameLayout noInternetLayout;

  /**
   * Typed as ToolbarPublishAdBinding, so this screen's toolbar children are reached through that
   * binding's fields.
   */
  @NonNull
  public final ToolbarPublishAdBinding toolbar;

  @NonNull
  public final View toolbarDivider;

  @NonNull
  public final WebView webview;

  private ActivityWebviewBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout noInternetLayout, @NonNull ToolbarPublishAdBinding toolbar,
      @NonNull View toolbarDivider, @NonNull WebView webview) {
    this.rootView = rootView;
    this.noInternetLayout = noInternetLayout;
    this.toolbar = toolbar;
    this.toolbarDivider = toolbarDivider;
    this.webview = webview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps bind working on the RelativeLayout root; the optional
    // addView afterwards requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebviewBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id kept in "id".
    int id;
    missingId: {
      // First in the lookup order. If it and webview were both missing, the message would name
      // no_internet_layout only.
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
      // The nested bind runs before toolbar_divider and webview are checked.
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

      // The cast requires a RelativeLayout root and throws ClassCastException for any other type.
      return new ActivityWebviewBinding((RelativeLayout) rootView, noInternetLayout, binding_toolbar,
          toolbarDivider, webview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
