/*
 * Binds a form screen on a RelativeLayout root. The screen holds a scroll view, four text inputs
 * (name, email, phone, body) each paired with its TextInputLayout, an owner block with logo and
 * name, a save-alert row with check box and label, several text views, a send button, a divider
 * and a nested toolbar binding. inflate builds the layout and passes the root to bind, which
 * resolves all 21 child references in a fixed order. It throws naming the first one missing, so a
 * binding exists only when every field can be filled.
 */
package com.veldadex.pisos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.veldadex.pisos.R;
import com.veldadex.pisos.ui.view.font.FontButton;
import com.veldadex.pisos.ui.view.font.FontTextView;

public final class ActivityWhatsappBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as FontTextView, so only TextView members are available through this field even
   * though its id reads as a button.
   */
  @NonNull
  public final FontTextView addCommentButton;

  /**
   * The editable text field; its TextInputLayout wrapper is a separate field, so text is read here
   * while hint or error state goes through bodyInputLayout.
   */
  @NonNull
  public final TextInputEditText body;

  /**
   * Wrapper for body; the email, name and phone fields follow the same pairing of an edit field
   * with its own layout field.
   */
  @NonNull
  public final TextInputLayout bodyInputLayout;

  @NonNull
  public final TextInputEditText email;

  @NonNull
  public final TextInputLayout emailInputLayout;

  @NonNull
  public final FontTextView legalAdvice;

  @NonNull
  public final TextInputEditText name;

  @NonNull
  public final TextInputLayout nameInputLayout;

  /**
   * A ConstraintLayout container; ownerLogo and ownerName are bound separately, so each can be
   * changed without reaching into this container.
   */
  @NonNull
  public final ConstraintLayout ownerInfo;

  @NonNull
  public final ImageView ownerLogo;

  @NonNull
  public final FontTextView ownerName;

  @NonNull
  public final TextInputEditText phone;

  @NonNull
  public final TextInputLayout phoneInputLayout;

  /**
   * The row container; its check box and label are exposed as saveAlertCheck and saveAlertText, so
   * toggling the row and reading the check state use different references.
   */
  @NonNull
  public final LinearLayout saveAlert;

  /**
   * A plain CheckBox, not one of the Font widgets used elsewhere in this binding.
   */
  @NonNull
  public final CheckBox saveAlertCheck;

  @NonNull
  public final FontTextView saveAlertText;

  /**
   * Bound as a ScrollView, so callers can scroll it directly, for example to bring a field into
   * view.
   */
  @NonNull
  public final ScrollView scrollview;

  @NonNull
  public final FontButton send;

  /**
   * A nested binding; the toolbar's children are reached through its fields.
   */
  @NonNull
  public final ToolbarWhatsappBinding toolbar;

  @NonNull
  public final View toolbarDivider;

  @NonNull
  public final FontTextView whoContact;

  /**
   * Takes 22 arguments in the order bind passes them. Several share a type (five FontTextView,
   * four TextInputEditText, four TextInputLayout), so swapping two same-typed arguments would
   * still compile and silently mix up the fields.
   */
  private ActivityWhatsappBinding(@NonNull RelativeLayout rootView,
      @NonNull FontTextView addCommentButton, @NonNull TextInputEditText body,
      @NonNull TextInputLayout bodyInputLayout, @NonNull TextInputEditText email,
      @NonNull TextInputLayout emailInputLayout, @NonNull FontTextView legalAdvice,
      @NonNull TextInputEditText name, @NonNull TextInputLayout nameInputLayout,
      @NonNull ConstraintLayout ownerInfo, @NonNull ImageView ownerLogo,
      @NonNull FontTextView ownerName, @NonNull TextInputEditText phone,
      @NonNull TextInputLayout phoneInputLayout, @NonNull LinearLayout saveAlert,
      @NonNull CheckBox saveAlertCheck, @NonNull FontTextView saveAlertText,
      @NonNull ScrollView scrollview, @NonNull FontButton send,
      @NonNull ToolbarWhatsappBinding toolbar, @NonNull View toolbarDivider,
      @NonNull FontTextView whoContact) {
    this.rootView = rootView;
    this.addCommentButton = addCommentButton;
    this.body = body;
    this.bodyInputLayout = bodyInputLayout;
    this.email = email;
    this.emailInputLayout = emailInputLayout;
    this.legalAdvice = legalAdvice;
    this.name = name;
    this.nameInputLayout = nameInputLayout;
    this.ownerInfo = ownerInfo;
    this.ownerLogo = ownerLogo;
    this.ownerName = ownerName;
    this.phone = phone;
    this.phoneInputLayout = phoneInputLayout;
    this.saveAlert = saveAlert;
    this.saveAlertCheck = saveAlertCheck;
    this.saveAlertText = saveAlertText;
    this.scrollview = scrollview;
    this.send = send;
    this.toolbar = toolbar;
    this.toolbarDivider = toolbarDivider;
    this.whoContact = whoContact;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWhatsappBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout params from a container and no attachment; the caller adds
    // getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWhatsappBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so bind always gets the RelativeLayout root; when
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_whatsapp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWhatsappBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id kept in "id".
    int id;
    missingId: {
      // The lookups follow the fields' alphabetical order, not their place on screen. If email and
      // send were both absent, the message would name email, since the lookups stop at the first
      // gap.
      id = R.id.add_comment_button;
      FontTextView addCommentButton = ViewBindings.findChildViewById(rootView, id);
      if (addCommentButton == null) {
        break missingId;
      }

      id = R.id.body;
      TextInputEditText body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      // Each input layout is looked up on its own rather than taken as a parent of its edit field,
      // so both must carry their ids in the layout.
      id = R.id.body_inputLayout;
      TextInputLayout bodyInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (bodyInputLayout == null) {
        break missingId;
      }

      id = R.id.email;
      TextInputEditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.email_inputLayout;
      TextInputLayout emailInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailInputLayout == null) {
        break missingId;
      }

      id = R.id.legalAdvice;
      FontTextView legalAdvice = ViewBindings.findChildViewById(rootView, id);
      if (legalAdvice == null) {
        break missingId;
      }

      id = R.id.name;
      TextInputEditText name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.name_inputLayout;
      TextInputLayout nameInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameInputLayout == null) {
        break missingId;
      }

      id = R.id.ownerInfo;
      ConstraintLayout ownerInfo = ViewBindings.findChildViewById(rootView, id);
      if (ownerInfo == null) {
        break missingId;
      }

      id = R.id.ownerLogo;
      ImageView ownerLogo = ViewBindings.findChildViewById(rootView, id);
      if (ownerLogo == null) {
        break missingId;
      }

      id = R.id.ownerName;
      FontTextView ownerName = ViewBindings.findChildViewById(rootView, id);
      if (ownerName == null) {
        break missingId;
      }

      id = R.id.phone;
      TextInputEditText phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.phone_inputLayout;
      TextInputLayout phoneInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneInputLayout == null) {
        break missingId;
      }

      id = R.id.saveAlert;
      LinearLayout saveAlert = ViewBindings.findChildViewById(rootView, id);
      if (saveAlert == null) {
        break missingId;
      }

      id = R.id.saveAlertCheck;
      CheckBox saveAlertCheck = ViewBindings.findChildViewById(rootView, id);
      if (saveAlertCheck == null) {
        break missingId;
      }

      id = R.id.saveAlertText;
      FontTextView saveAlertText = ViewBindings.findChildViewById(rootView, id);
      if (saveAlertText == null) {
        break missingId;
      }

      id = R.id.scrollview;
      ScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.send;
      FontButton send = ViewBindings.findChildViewById(rootView, id);
      if (send == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The nested bind runs immediately, before toolbar_divider and whoContact are looked up.
      ToolbarWhatsappBinding binding_toolbar = ToolbarWhatsappBinding.bind(toolbar);

      id = R.id.toolbar_divider;
      View toolbarDivider = ViewBindings.findChildViewById(rootView, id);
      if (toolbarDivider == null) {
        break missingId;
      }

      id = R.id.whoContact;
      FontTextView whoContact = ViewBindings.findChildViewById(rootView, id);
      if (whoContact == null) {
        break missingId;
      }

      // The RelativeLayout cast throws ClassCastException for any other root type, and only once
      // all 21 lookups have succeeded.
      return new ActivityWhatsappBinding((RelativeLayout) rootView, addCommentButton, body,
          bodyInputLayout, email, emailInputLayout, legalAdvice, name, nameInputLayout, ownerInfo,
          ownerLogo, ownerName, phone, phoneInputLayout, saveAlert, saveAlertCheck, saveAlertText,
          scrollview, send, binding_toolbar, toolbarDivider, whoContact);
    }
    // Turns the id kept from the failed step into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
