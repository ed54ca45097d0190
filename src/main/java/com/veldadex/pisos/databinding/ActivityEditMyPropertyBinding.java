/*
 * Binds the views of the edit-my-property layout, rooted at a ScrollView, to typed final fields so
 * callers need no repeated id lookups. Callers either inflate the layout, which hands the new root
 * to bind, or pass a root inflated elsewhere straight to bind. bind looks up each required child
 * in a fixed order and wraps the included toolbar in its own binding. It builds the instance only
 * once every view is found, and otherwise throws naming the first absent id. The object holds no
 * other state, and its fields never change after construction.
 */
package com.veldadex.pisos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.veldadex.pisos.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityEditMyPropertyBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ConstraintLayout activate;

  @NonNull
  public final ConstraintLayout additionalFeatures;

  @NonNull
  public final ConstraintLayout basicFeatures;

  @NonNull
  public final ConstraintLayout deactivate;

  @NonNull
  public final ImageView icoOperation;

  @NonNull
  public final ConstraintLayout location;

  @NonNull
  public final ConstraintLayout multimedia;

  @NonNull
  public final ConstraintLayout operation;

  @NonNull
  public final ConstraintLayout price;

  @NonNull
  public final ConstraintLayout propertyType;

  /**
   * A nested binding over the included toolbar view rather than the view itself; the toolbar's
   * children are reached through it.
   */
  @NonNull
  public final ToolbarEditMyPropertyBinding toolbar;

  @NonNull
  public final View toolbarDivider;

  /**
   * Private so instances come only from bind, which passes each argument only after its lookup
   * returned non-null.
   */
  private ActivityEditMyPropertyBinding(@NonNull ScrollView rootView,
      @NonNull ConstraintLayout activate, @NonNull ConstraintLayout additionalFeatures,
      @NonNull ConstraintLayout basicFeatures, @NonNull ConstraintLayout deactivate,
      @NonNull ImageView icoOperation, @NonNull ConstraintLayout location,
      @NonNull ConstraintLayout multimedia, @NonNull ConstraintLayout operation,
      @NonNull ConstraintLayout price, @NonNull ConstraintLayout propertyType,
      @NonNull ToolbarEditMyPropertyBinding toolbar, @NonNull View toolbarDivider) {
    this.rootView = rootView;
    this.activate = activate;
    this.additionalFeatures = additionalFeatures;
    this.basicFeatures = basicFeatures;
    this.deactivate = deactivate;
    this.icoOperation = icoOperation;
    this.location = location;
    this.multimedia = multimedia;
    this.operation = operation;
    this.price = price;
    this.propertyType = propertyType;
    this.toolbar = toolbar;
    this.toolbarDivider = toolbarDivider;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditMyPropertyBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the inflated root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditMyPropertyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root rather than
    // the parent, and attaching is done by hand afterwards; a non-null parent still supplies
    // layout params. When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_edit_my_property, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditMyPropertyBinding bind(@NonNull View rootView) {
    // Lookups stop at the first missing view; id then names the missing one.
    int id;
    missingId: {
      id = R.id.activate;
      ConstraintLayout activate = ViewBindings.findChildViewById(rootView, id);
      if (activate == null) {
        break missingId;
      }

      id = R.id.additionalFeatures;
      ConstraintLayout additionalFeatures = ViewBindings.findChildViewById(rootView, id);
      if (additionalFeatures == null) {
        break missingId;
      }

      id = R.id.basicFeatures;
      ConstraintLayout basicFeatures = ViewBindings.findChildViewById(rootView, id);
      if (basicFeatures == null) {
        break missingId;
      }

      id = R.id.deactivate;
      ConstraintLayout deactivate = ViewBindings.findChildViewById(rootView, id);
      if (deactivate == null) {
        break missingId;
      }

      id = R.id.icoOperation;
      ImageView icoOperation = ViewBindings.findChildViewById(rootView, id);
      if (icoOperation == null) {
        break missingId;
      }

      id = R.id.location;
      ConstraintLayout location = ViewBindings.findChildViewById(rootView, id);
      if (location == null) {
        break missingId;
      }

      id = R.id.multimedia;
      ConstraintLayout multimedia = ViewBindings.findChildViewById(rootView, id);
      if (multimedia == null) {
        break missingId;
      }

      id = R.id.operation;
      ConstraintLayout operation = ViewBindings.findChildViewById(rootView, id);
      if (operation == null) {
        break missingId;
      }

      id = R.id.price;
      ConstraintLayout price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.propertyType;
      ConstraintLayout propertyType = ViewBindings.findChildViewById(rootView, id);
      if (propertyType == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Bound as soon as the toolbar view is found and before toolbar_divider is looked up, so any
      // failure inside the nested bind surfaces first.
      ToolbarEditMyPropertyBinding binding_toolbar = ToolbarEditMyPropertyBinding.bind(toolbar);

      id = R.id.toolbar_divider;
      View toolbarDivider = ViewBindings.findChildViewById(rootView, id);
      if (toolbarDivider == null) {
        break missingId;
      }

      // The cast requires the root given to bind to be a ScrollView; any other view type fails
      // with ClassCastException even after all lookups succeed.
      return new ActivityEditMyPropertyBinding((ScrollView) rootView, activate, additionalFeatures,
          basicFeatures, deactivate, icoOperation, location, multimedia, operation, price,
          propertyType, binding_toolbar, toolbarDivider);
    }
    // Reached only through a break; getResourceName turns the numeric id into a readable name, so
    // a missing price view is reported by its resource name rather than its integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
