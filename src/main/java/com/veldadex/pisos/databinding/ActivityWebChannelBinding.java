/*
 * Binds the web channel screen: a RelativeLayout root holding a progress bar, a WebView, a divider
 * and a nested toolbar binding. inflate builds the layout and passes its root to bind. bind
 * resolves the four children in a fixed order and throws with the resource name of the first
 * missing one. Once built, the fields are final and keep pointing at those views for the binding's
 * lifetime.
 */
package com.veldadex.pisos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldadex.pisos.R;

public final class ActivityWebChannelBinding implements ViewBinding {
  /**
   * Private; exposed only through getRoot, typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Held as a nested binding, so the toolbar's children are reached through its fields rather than
   * by looking them up again.
   */
  @NonNull
  public final ToolbarWebChannelBinding toolbar;

  @NonNull
  public final View toolbarDivider;

  @NonNull
  public final WebView web;

  private ActivityWebChannelBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull ToolbarWebChannelBinding toolbar,
      @NonNull View toolbarDivider, @NonNull WebView web) {
    this.rootView = rootView;
    this.progressBar = progressBar;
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
  public static ActivityWebChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately so that bind always receives the inflated RelativeLayout; when
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_web_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebChannelBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id kept in "id".
    int id;
    missingId: {
      // Order matters for the error: if progressBar and web were both absent, the exception would
      // name progressBar, because the lookups stop there.
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs right after the toolbar lookup, so the nested binding's own work happens before
      // toolbar_divider and web are looked up.
      ToolbarWebChannelBinding binding_toolbar = ToolbarWebChannelBinding.bind(toolbar);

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

      // The cast needs a RelativeLayout root; any other type throws ClassCastException after all
      // four lookups pass.
      return new ActivityWebChannelBinding((RelativeLayout) rootView, progressBar, binding_toolbar,
          toolbarDivider, web);
    }
    // Resolves the id kept from the failed step into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
