/*
 * Binds the activity_publish_your_property layout, a ConstraintLayout tree with a scroll view, a
 * fragment container, a header, a next-step button and two included layouts. inflate creates the
 * tree and passes its root to bind. bind looks up eight children by id and wraps the loading and
 * toolbar includes in their own bindings. It builds an instance only when every lookup succeeds,
 * and otherwise throws an exception naming the first missing id.
 */
package com.veldadex.pisos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldadex.pisos.R;
import com.veldadex.pisos.ui.view.font.FontButton;

/**
 * Instances are created only by bind, since the constructor is private.
 */
public final class ActivityPublishYourPropertyBinding implements ViewBinding {
  /**
   * Root of the tree, returned by getRoot as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout actions;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final LinearLayoutCompat header;

  /**
   * Binding for the included layout with id loading.
   */
  @NonNull
  public final ViewLoadingBinding loading;

  @NonNull
  public final ScrollView scrollview;

  @NonNull
  public final FontButton toNextStep;

  /**
   * Binding for the included toolbar layout, built by ToolbarPublishAdNewBinding.bind.
   */
  @NonNull
  public final ToolbarPublishAdNewBinding toolbar;

  @NonNull
  public final View toolbarDivider;

  /**
   * Called only from bind, after each view argument has been checked for null.
   */
  private ActivityPublishYourPropertyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout actions, @NonNull FrameLayout fragmentContainer,
      @NonNull LinearLayoutCompat header, @NonNull ViewLoadingBinding loading,
      @NonNull ScrollView scrollview, @NonNull FontButton toNextStep,
      @NonNull ToolbarPublishAdNewBinding toolbar, @NonNull View toolbarDivider) {
    this.rootView = rootView;
    this.actions = actions;
    this.fragmentContainer = fragmentContainer;
    this.header = header;
    this.loading = loading;
    this.scrollview = scrollview;
    this.toNextStep = toNextStep;
    this.toolbar = toolbar;
    this.toolbarDivider = toolbarDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root is detached and has no parent layout params.
   */
  @NonNull
  public static ActivityPublishYourPropertyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPublishYourPropertyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attach stays false; attaching separately below means
    // bind gets the layout root, not the parent.
    View root = inflater.inflate(R.layout.activity_publish_your_property, parent, false);
    // attachToParent set to true requires a non-null parent, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookup order is fixed, so among several missing ids only the first is reported.
   */
  @NonNull
  public static ActivityPublishYourPropertyBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    missingId: {
      // id is reassigned before every lookup, so at a break it still names the view that was null.
      id = R.id.actions;
      ConstraintLayout actions = ViewBindings.findChildViewById(rootView, id);
      if (actions == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.header;
      LinearLayoutCompat header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.loading;
      View loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }
      // An exception from the included layout's bind ends this method before the later ids are
      // checked.
      ViewLoadingBinding binding_loading = ViewLoadingBinding.bind(loading);

      id = R.id.scrollview;
      ScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.toNextStep;
      FontButton toNextStep = ViewBindings.findChildViewById(rootView, id);
      if (toNextStep == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarPublishAdNewBinding binding_toolbar = ToolbarPublishAdNewBinding.bind(toolbar);

      id = R.id.toolbar_divider;
      View toolbarDivider = ViewBindings.findChildViewById(rootView, id);
      if (toolbarDivider == null) {
        break missingId;
      }

      // The cast expects a ConstraintLayout root and throws ClassCastException for any other root
      // type.
      return new ActivityPublishYourPropertyBinding((ConstraintLayout) rootView, actions,
          fragmentContainer, header, binding_loading, scrollview, toNextStep, binding_toolbar,
          toolbarDivider);
    }
    // Example: if toNextStep is the first missing view, id is R.id.toNextStep, and the message
    // ends with a name of the form package:id/toNextStep.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
