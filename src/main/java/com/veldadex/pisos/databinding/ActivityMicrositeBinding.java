/*
 * Wraps the activity_microsite layout, which has a recycler view, an indeterminate progress bar,
 * two text-view actions with their frame containers, a constraint-layout container and a toolbar.
 * inflate produces the tree, and bind resolves each id in order, throwing at the first one absent.
 * The toolbar is found as a plain View and handed to ToolbarMicrositeBinding.bind, so its field
 * holds that nested binding. All fields are final and set once in the private constructor, which
 * bind calls only after every check passes.
 */
package com.veldadex.pisos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldadex.pisos.R;
import com.veldadex.pisos.ui.view.font.FontTextView;

public final class ActivityMicrositeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout actionButtonsContainer;

  @NonNull
  public final FontTextView call;

  @NonNull
  public final FrameLayout callBtnContainer;

  @NonNull
  public final ProgressBar indeterminateBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FontTextView sendEmail;

  @NonNull
  public final FrameLayout sendEmailContainer;

  /**
   * Holds the nested toolbar binding, not the toolbar view itself.
   */
  @NonNull
  public final ToolbarMicrositeBinding toolbar;

  @NonNull
  public final View toolbarDivider;

  /**
   * Private; bind is the only caller, after all lookups have succeeded.
   */
  private ActivityMicrositeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout actionButtonsContainer, @NonNull FontTextView call,
      @NonNull FrameLayout callBtnContainer, @NonNull ProgressBar indeterminateBar,
      @NonNull RecyclerView recyclerView, @NonNull FontTextView sendEmail,
      @NonNull FrameLayout sendEmailContainer, @NonNull ToolbarMicrositeBinding toolbar,
      @NonNull View toolbarDivider) {
    this.rootView = rootView;
    this.actionButtonsContainer = actionButtonsContainer;
    this.call = call;
    this.callBtnContainer = callBtnContainer;
    this.indeterminateBar = indeterminateBar;
    this.recyclerView = recyclerView;
    this.sendEmail = sendEmail;
    this.sendEmailContainer = sendEmailContainer;
    this.toolbar = toolbar;
    this.toolbarDivider = toolbarDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMicrositeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMicrositeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so layout params fit it, while attaching is left to the check below;
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_microsite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMicrositeBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id before the search, so a break leaves id set to the first view not found
    // in this sequence.
    missingId: {
      // Resource ids mix snake_case and camelCase, such as action_buttons_container and
      // indeterminateBar, while fields are camelCase. The constant names here must match the
      // layout exactly.
      id = R.id.action_buttons_container;
      ConstraintLayout actionButtonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (actionButtonsContainer == null) {
        break missingId;
      }

      id = R.id.call;
      FontTextView call = ViewBindings.findChildViewById(rootView, id);
      if (call == null) {
        break missingId;
      }

      id = R.id.call_btn_container;
      FrameLayout callBtnContainer = ViewBindings.findChildViewById(rootView, id);
      if (callBtnContainer == null) {
        break missingId;
      }

      id = R.id.indeterminateBar;
      ProgressBar indeterminateBar = ViewBindings.findChildViewById(rootView, id);
      if (indeterminateBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.send_email;
      FontTextView sendEmail = ViewBindings.findChildViewById(rootView, id);
      if (sendEmail == null) {
        break missingId;
      }

      id = R.id.send_email_container;
      FrameLayout sendEmailContainer = ViewBindings.findChildViewById(rootView, id);
      if (sendEmailContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar is wrapped right after its null check, before the divider is looked for.
      ToolbarMicrositeBinding binding_toolbar = ToolbarMicrositeBinding.bind(toolbar);

      id = R.id.toolbar_divider;
      View toolbarDivider = ViewBindings.findChildViewById(rootView, id);
      if (toolbarDivider == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root; any other root type throws ClassCastException.
      return new ActivityMicrositeBinding((ConstraintLayout) rootView, actionButtonsContainer, call,
          callBtnContainer, indeterminateBar, recyclerView, sendEmail, sendEmailContainer,
          binding_toolbar, toolbarDivider);
    }
    // The id is turned back into its resource name, so a missing email action is reported with a
    // name ending in ":id/send_email".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
