/*
 * Holds typed references to the views of the activity_publish_your_ad layout under a
 * RelativeLayout root: a FrameLayout, a WebView, a divider view and an included toolbar. The
 * toolbar is itself wrapped in ToolbarPublishAdBinding. inflate builds the view tree and hands it
 * to bind. bind looks up each child by id and throws a NullPointerException that names the first
 * id it cannot find.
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

import com.veldadex.pisos.R;

public final class ActivityPublishYourAdBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout noInternetLayout;

  /**
   * This is a nested binding for the included toolbar rather than the raw view, so the toolbar's
   * children are reached through it.
   */
  @NonNull
  public final ToolbarPublishAdBinding toolbar;

  @NonNull
  public final View toolbarDivider;

  @NonNull
  public final WebView webview;

  private ActivityPublishYourAdBinding(@NonNull RelativeLayout rootView,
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
  public static ActivityPublishYourAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPublishYourAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout parameters here. Attaching happens in the next
    // step, and when attachToParent is true parent must be non-null.
    View root = inflater.inflate(R.layout.activity_publish_your_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPublishYourAdBinding bind(@NonNull View rootView) {
    // id always holds the last id looked up, so after a break out of the labelled block it names
    // the missing view. Lookups stop at the first failure, so later ids are never checked.
    int id;
    missingId: {
      id = R.id.no_internet_layout;
      FrameLayout noInternetLayout = rootView.findViewById(id);
      if (noInternetLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs only after the toolbar null check and before the divider and WebView lookups.
      ToolbarPublishAdBinding binding_toolbar = ToolbarPublishAdBinding.bind(toolbar);

      id = R.id.toolbar_divider;
      View toolbarDivider = rootView.findViewById(id);
      if (toolbarDivider == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = rootView.findViewById(id);
      if (webview == null) {
        break missingId;
      }

      return new ActivityPublishYourAdBinding((RelativeLayout) rootView, noInternetLayout,
          binding_toolbar, toolbarDivider, webview);
    }
    // getResourceName returns the package:type/entry form, e.g. com.veldadex.pisos:id/webview when
    // only the WebView is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
