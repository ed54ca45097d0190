/*
 * Binds the toolbar_detail layout: a Toolbar root with a LinearLayout with id
 * toolbar_arrow_container, back, next and previous ImageViews, and a title FontTextView. inflate
 * builds the tree and calls bind. bind resolves all five children in the order written, tracking
 * the current id, and either returns a binding with every field non-null or throws for the first
 * absent one.
 */
package com.veldadex.pisos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldadex.pisos.R;
import com.veldadex.pisos.ui.view.font.FontTextView;

public final class ToolbarDetailBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final LinearLayout toolbarArrowContainer;

  @NonNull
  public final ImageView toolbarBack;

  @NonNull
  public final ImageView toolbarNext;

  @NonNull
  public final ImageView toolbarPrevious;

  @NonNull
  public final FontTextView toolbarTitle;

  private ToolbarDetailBinding(@NonNull Toolbar rootView,
      @NonNull LinearLayout toolbarArrowContainer, @NonNull ImageView toolbarBack,
      @NonNull ImageView toolbarNext, @NonNull ImageView toolbarPrevious,
      @NonNull FontTextView toolbarTitle) {
    this.rootView = rootView;
    this.toolbarArrowContainer = toolbarArrowContainer;
    this.toolbarBack = toolbarBack;
    this.toolbarNext = toolbarNext;
    this.toolbarPrevious = toolbarPrevious;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so the returned view is the layout root that bind
    // expects, even when a parent is given.
    View root = inflater.inflate(R.layout.toolbar_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarDetailBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Missing views are reported one at a time. If both toolbar_next and toolbar_title are absent,
    // the break after the toolbar_next lookup fires, and only that name appears in the exception.
    missingId: {
      id = R.id.toolbar_arrow_container;
      LinearLayout toolbarArrowContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarArrowContainer == null) {
        break missingId;
      }

      id = R.id.toolbar_back;
      ImageView toolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBack == null) {
        break missingId;
      }

      id = R.id.toolbar_next;
      ImageView toolbarNext = ViewBindings.findChildViewById(rootView, id);
      if (toolbarNext == null) {
        break missingId;
      }

      id = R.id.toolbar_previous;
      ImageView toolbarPrevious = ViewBindings.findChildViewById(rootView, id);
      if (toolbarPrevious == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      FontTextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups. So a tree with every child present but a
      // non-Toolbar root fails with ClassCastException rather than the missing-view error.
      return new ToolbarDetailBinding((Toolbar) rootView, toolbarArrowContainer, toolbarBack,
          toolbarNext, toolbarPrevious, toolbarTitle);
    }
    // getResourceName turns the id back into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
