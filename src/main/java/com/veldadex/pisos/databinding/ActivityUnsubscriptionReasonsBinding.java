/*
 * Holds typed references to the views of the unsubscription reasons screen: a LinearLayout root, a
 * comment field, five reason check boxes, a save button, a focus view, a divider and a nested
 * toolbar binding. An instance comes either from inflate, which builds the layout and hands its
 * root to bind, or from bind called on a root that already exists. bind resolves every child once,
 * so each public final field points at its view for the binding's lifetime. A layout lacking any
 * of them throws an exception and yields no binding.
 */
package com.veldadex.pisos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldadex.pisos.R;
import com.veldadex.pisos.ui.view.font.FontButton;
import com.veldadex.pisos.ui.view.font.FontCheckBox;
import com.veldadex.pisos.ui.view.font.FontEditText;

public final class ActivityUnsubscriptionReasonsBinding implements ViewBinding {
  /**
   * Kept private; callers reach it through getRoot, which returns it already typed as
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontEditText comment;

  @NonNull
  public final View focusView;

  @NonNull
  public final FontCheckBox reason0;

  @NonNull
  public final FontCheckBox reason1;

  @NonNull
  public final FontCheckBox reason2;

  @NonNull
  public final FontCheckBox reason3;

  @NonNull
  public final FontCheckBox reason4;

  @NonNull
  public final FontButton saveUnsubscribeReason;

  /**
   * Stored as a binding of its own, so the toolbar's children are reached through its fields; the
   * toolbar's root View itself is not kept here.
   */
  @NonNull
  public final ToolbarUnsubscriptionReasonsBinding toolbar;

  @NonNull
  public final View toolbarDivider;

  private ActivityUnsubscriptionReasonsBinding(@NonNull LinearLayout rootView,
      @NonNull FontEditText comment, @NonNull View focusView, @NonNull FontCheckBox reason0,
      @NonNull FontCheckBox reason1, @NonNull FontCheckBox reason2, @NonNull FontCheckBox reason3,
      @NonNull FontCheckBox reason4, @NonNull FontButton saveUnsubscribeReason,
      @NonNull ToolbarUnsubscriptionReasonsBinding toolbar, @NonNull View toolbarDivider) {
    this.rootView = rootView;
    this.comment = comment;
    this.focusView = focusView;
    this.reason0 = reason0;
    this.reason1 = reason1;
    this.reason2 = reason2;
    this.reason3 = reason3;
    this.reason4 = reason4;
    this.saveUnsubscribeReason = saveUnsubscribeReason;
    this.toolbar = toolbar;
    this.toolbarDivider = toolbarDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUnsubscriptionReasonsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is attached nowhere, so
    // the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUnsubscriptionReasonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. The parent only supplies layout params for the
    // root, and attaching happens separately below, so bind always gets the inflated root rather
    // than the parent that an attaching inflate would return.
    View root = inflater.inflate(R.layout.activity_unsubscription_reasons, parent, false);
    // Asking to attach with a null parent fails at addView, so a parent is required whenever
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUnsubscriptionReasonsBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id kept in "id".
    int id;
    missingId: {
      // Lookups run in this fixed order and stop at the first absent view. If reason0 and reason3
      // were both missing, the exception would name reason0, and reason3 would never be looked up.
      id = R.id.comment;
      FontEditText comment = ViewBindings.findChildViewById(rootView, id);
      if (comment == null) {
        break missingId;
      }

      id = R.id.focus_view;
      View focusView = ViewBindings.findChildViewById(rootView, id);
      if (focusView == null) {
        break missingId;
      }

      id = R.id.reason0;
      FontCheckBox reason0 = ViewBindings.findChildViewById(rootView, id);
      if (reason0 == null) {
        break missingId;
      }

      id = R.id.reason1;
      FontCheckBox reason1 = ViewBindings.findChildViewById(rootView, id);
      if (reason1 == null) {
        break missingId;
      }

      id = R.id.reason2;
      FontCheckBox reason2 = ViewBindings.findChildViewById(rootView, id);
      if (reason2 == null) {
        break missingId;
      }

      id = R.id.reason3;
      FontCheckBox reason3 = ViewBindings.findChildViewById(rootView, id);
      if (reason3 == null) {
        break missingId;
      }

      id = R.id.reason4;
      FontCheckBox reason4 = ViewBindings.findChildViewById(rootView, id);
      if (reason4 == null) {
        break missingId;
      }

      id = R.id.saveUnsubscribeReason;
      FontButton saveUnsubscribeReason = ViewBindings.findChildViewById(rootView, id);
      if (saveUnsubscribeReason == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The nested bind runs as soon as the toolbar is found, so anything it checks happens before
      // toolbar_divider is looked up.
      ToolbarUnsubscriptionReasonsBinding binding__toolbar = ToolbarUnsubscriptionReasonsBinding.bind(toolbar);

      id = R.id.toolbar_divider;
      View toolbarDivider = ViewBindings.findChildViewById(rootView, id);
      if (toolbarDivider == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here, and only after all ten lookups have succeeded.
      return new ActivityUnsubscriptionReasonsBinding((LinearLayout) rootView, comment, focusView,
          reason0, reason1, reason2, reason3, reason4, saveUnsubscribeReason, binding__toolbar,
          toolbarDivider);
    }
    // Turns the numeric id into its resource name, so the message identifies the missing view
    // instead of printing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
