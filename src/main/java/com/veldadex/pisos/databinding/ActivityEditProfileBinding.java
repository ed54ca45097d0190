/*
 * Binds the activity_edit_profile layout so callers can reach its two editable fields, their info
 * labels, the change-password and delete-account texts, the toolbar and a divider through typed
 * fields. inflate creates the view tree and delegates to bind. bind finds each required view by id
 * in a fixed order, wraps the toolbar in ToolbarEditUserBinding, and builds the instance only when
 * nothing is missing. Otherwise it throws a NullPointerException with the name of the first id it
 * could not find.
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
import com.veldadex.pisos.ui.view.font.FontEditText;
import com.veldadex.pisos.ui.view.font.FontTextView;

public final class ActivityEditProfileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontTextView changePassword;

  @NonNull
  public final FontTextView deleteAccount;

  /**
   * Typed as FontEditText, so callers get an editable field here, unlike the FontTextView labels
   * around it.
   */
  @NonNull
  public final FontEditText emailEdit;

  @NonNull
  public final FontTextView emailInfo;

  @NonNull
  public final FontEditText nameEdit;

  @NonNull
  public final FontTextView nameInfo;

  /**
   * Nested binding for the included toolbar; its own fields reach the views inside it.
   */
  @NonNull
  public final ToolbarEditUserBinding toolbar;

  @NonNull
  public final View toolbarDivider;

  /**
   * Private; reachable only through bind, which has already null-checked each argument.
   */
  private ActivityEditProfileBinding(@NonNull LinearLayout rootView,
      @NonNull FontTextView changePassword, @NonNull FontTextView deleteAccount,
      @NonNull FontEditText emailEdit, @NonNull FontTextView emailInfo,
      @NonNull FontEditText nameEdit, @NonNull FontTextView nameInfo,
      @NonNull ToolbarEditUserBinding toolbar, @NonNull View toolbarDivider) {
    this.rootView = rootView;
    this.changePassword = changePassword;
    this.deleteAccount = deleteAccount;
    this.emailEdit = emailEdit;
    this.emailInfo = emailInfo;
    this.nameEdit = nameEdit;
    this.nameInfo = nameInfo;
    this.toolbar = toolbar;
    this.toolbarDivider = toolbarDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds afterwards only when asked; in that case parent must not be
    // null.
    View root = inflater.inflate(R.layout.activity_edit_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Called after any add, so a missing view throws while root is already inside parent.
    return bind(root);
  }

  @NonNull
  public static ActivityEditProfileBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is not found.
    int id;
    // Lookups run from change_password to toolbar_divider; with name_edit absent, for example, the
    // break leaves id at R.id.name_edit and the later views are never searched.
    missingId: {
      id = R.id.change_password;
      // findChildViewById searches below rootView, never rootView itself, and returns null when
      // the id is absent.
      FontTextView changePassword = ViewBindings.findChildViewById(rootView, id);
      if (changePassword == null) {
        break missingId;
      }

      id = R.id.delete_account;
      FontTextView deleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccount == null) {
        break missingId;
      }

      id = R.id.email_edit;
      FontEditText emailEdit = ViewBindings.findChildViewById(rootView, id);
      if (emailEdit == null) {
        break missingId;
      }

      id = R.id.email_info;
      FontTextView emailInfo = ViewBindings.findChildViewById(rootView, id);
      if (emailInfo == null) {
        break missingId;
      }

      id = R.id.name_edit;
      FontEditText nameEdit = ViewBindings.findChildViewById(rootView, id);
      if (nameEdit == null) {
        break missingId;
      }

      id = R.id.name_info;
      FontTextView nameInfo = ViewBindings.findChildViewById(rootView, id);
      if (nameInfo == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The nested binding is built only after the toolbar view has been found, and before
      // toolbar_divider is looked up.
      ToolbarEditUserBinding binding_toolbar = ToolbarEditUserBinding.bind(toolbar);

      id = R.id.toolbar_divider;
      View toolbarDivider = ViewBindings.findChildViewById(rootView, id);
      if (toolbarDivider == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new ActivityEditProfileBinding((LinearLayout) rootView, changePassword, deleteAccount,
          emailEdit, emailInfo, nameEdit, nameInfo, binding_toolbar, toolbarDivider);
    }
    // The id is resolved to its resource name so the message states which view the layout is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
