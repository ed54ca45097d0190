/*
 * Typed view holder for the activity_about layout: inflate builds the view tree and passes it to
 * bind, which looks up each required child by id and returns an object exposing them as final
 * fields, with the root reachable through getRoot. The toolbar child is wrapped in its own
 * ToolbarAboutBinding rather than kept as a plain view.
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
import com.veldadex.pisos.ui.view.font.FontButton;

public final class ActivityAboutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FontButton button1;

  @NonNull
  public final ToolbarAboutBinding toolbar;

  @NonNull
  public final View toolbarDivider;

  @NonNull
  public final WebView web;

  private ActivityAboutBinding(@NonNull RelativeLayout rootView, @NonNull FontButton button1,
      @NonNull ToolbarAboutBinding toolbar, @NonNull View toolbarDivider, @NonNull WebView web) {
    this.rootView = rootView;
    this.button1 = button1;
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
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the root afterwards, because attaching inside inflate
    // would return the parent instead of the layout root that bind needs; attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so breaking out of the labelled block leaves id
    // naming the first missing view, which is turned into its resource name for the exception.
    missingId: {
      id = R.id.button1;
      FontButton button1 = ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarAboutBinding binding_toolbar = ToolbarAboutBinding.bind(toolbar);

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

      // Reached only when all four lookups succeeded; the cast requires the layout root to be a
      // RelativeLayout.
      return new ActivityAboutBinding((RelativeLayout) rootView, button1, binding_toolbar,
          toolbarDivider, web);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
