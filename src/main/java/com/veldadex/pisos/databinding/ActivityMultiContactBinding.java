/*
 * Turns the activity_multi_contact layout into a typed holder of its views: inflate builds the
 * view tree and always hands it to bind, which finds each required child by id, wraps the toolbar
 * child in its own ToolbarMultiContactsBinding, and calls the private constructor only once every
 * lookup has succeeded. Since both inflate overloads end in bind, a tree built here and a tree
 * bound from elsewhere pass the same checks. After construction every reference is final, so the
 * holder describes one view tree for its whole life.
 */
package com.veldadex.pisos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldadex.pisos.R;
import com.veldadex.pisos.ui.view.font.FontButton;

public final class ActivityMultiContactBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FontButton contactWithAll;

  @NonNull
  public final LinearLayout contactWithAllBtn;

  @NonNull
  public final ImageView contactWithAllCheck;

  @NonNull
  public final LinearLayout contactWithAllContainer;

  @NonNull
  public final ProgressBar contactWithAllProgress;

  @NonNull
  public final ListView list;

  /**
   * Holds the nested binding rather than the raw toolbar view, so the toolbar's own children are
   * reached through this object.
   */
  @NonNull
  public final ToolbarMultiContactsBinding toolbar;

  @NonNull
  public final View toolbarDivider;

  /**
   * Private, so instances come only from bind, which checks every argument for null before it gets
   * here.
   */
  private ActivityMultiContactBinding(@NonNull RelativeLayout rootView,
      @NonNull FontButton contactWithAll, @NonNull LinearLayout contactWithAllBtn,
      @NonNull ImageView contactWithAllCheck, @NonNull LinearLayout contactWithAllContainer,
      @NonNull ProgressBar contactWithAllProgress, @NonNull ListView list,
      @NonNull ToolbarMultiContactsBinding toolbar, @NonNull View toolbarDivider) {
    this.rootView = rootView;
    this.contactWithAll = contactWithAll;
    this.contactWithAllBtn = contactWithAllBtn;
    this.contactWithAllCheck = contactWithAllCheck;
    this.contactWithAllContainer = contactWithAllContainer;
    this.contactWithAllProgress = contactWithAllProgress;
    this.list = list;
    this.toolbar = toolbar;
    this.toolbarDivider = toolbarDivider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMultiContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMultiContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when the caller asked to attach. Passing parent still
    // lets the inflater build layout params for the root, and false makes inflate return the
    // layout root instead of parent. The root is then added by hand, so bind always receives the
    // layout root.
    View root = inflater.inflate(R.layout.activity_multi_contact, parent, false);
    // If attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMultiContactBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be named in the exception.
    int id;
    // Each break leaves the block before the return is reached, with id still holding the id that
    // failed, so the code after the block can report it.
    missingId: {
      id = R.id.contact_with_all;
      FontButton contactWithAll = ViewBindings.findChildViewById(rootView, id);
      if (contactWithAll == null) {
        break missingId;
      }

      id = R.id.contact_with_all_btn;
      LinearLayout contactWithAllBtn = ViewBindings.findChildViewById(rootView, id);
      if (contactWithAllBtn == null) {
        break missingId;
      }

      id = R.id.contact_with_all_check;
      ImageView contactWithAllCheck = ViewBindings.findChildViewById(rootView, id);
      if (contactWithAllCheck == null) {
        break missingId;
      }

      id = R.id.contact_with_all_container;
      LinearLayout contactWithAllContainer = ViewBindings.findChildViewById(rootView, id);
      if (contactWithAllContainer == null) {
        break missingId;
      }

      id = R.id.contact_with_all_progress;
      ProgressBar contactWithAllProgress = ViewBindings.findChildViewById(rootView, id);
      if (contactWithAllProgress == null) {
        break missingId;
      }

      id = R.id.list;
      ListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Fetched as a plain View because the nested binding's bind does the toolbar's own lookups.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The nested binding is built before toolbar_divider is looked up, so if that call throws,
      // it does so ahead of the divider check.
      ToolbarMultiContactsBinding binding_toolbar = ToolbarMultiContactsBinding.bind(toolbar);

      id = R.id.toolbar_divider;
      View toolbarDivider = ViewBindings.findChildViewById(rootView, id);
      if (toolbarDivider == null) {
        break missingId;
      }

      return new ActivityMultiContactBinding((RelativeLayout) rootView, contactWithAll,
          contactWithAllBtn, contactWithAllCheck, contactWithAllContainer, contactWithAllProgress,
          list, binding_toolbar, toolbarDivider);
    }
    // For example, if list is missing, id is R.id.list at the break, and getResourceName turns it
    // into its package:type/entry form ending in id/list for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
