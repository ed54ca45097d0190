/*
 * Binds a layout whose root is itself a WebView, so the single public field and getRoot return the
 * same view. inflate creates the layout and hands the root to bind, which checks only that the
 * root is non-null and is a WebView.
 */
package com.veldadex.pisos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veldadex.pisos.R;

public final class ActivityVideoWebviewBinding implements ViewBinding {
  @NonNull
  private final WebView rootView;

  /**
   * Same instance as rootView; there is no wrapper layout around the web view.
   */
  @NonNull
  public final WebView webview;

  private ActivityVideoWebviewBinding(@NonNull WebView rootView, @NonNull WebView webview) {
    this.rootView = rootView;
    this.webview = webview;
  }

  @Override
  @NonNull
  public WebView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params; attaching happens below so that bind
    // receives the WebView rather than the parent.
    View root = inflater.inflate(R.layout.activity_video_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoWebviewBinding bind(@NonNull View rootView) {
    // Guards at run time against a null root despite the annotation, giving the message
    // "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a WebView throws ClassCastException here.
    WebView webview = (WebView) rootView;

    return new ActivityVideoWebviewBinding((WebView) rootView, webview);
  }
}
