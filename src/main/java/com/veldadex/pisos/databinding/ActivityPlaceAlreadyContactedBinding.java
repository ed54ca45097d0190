/*
 * Binds a LinearLayout-rooted layout to typed fields for one FontButton, five FontTextViews, an
 * included toolbar binding and a divider view. inflate creates the layout and hands its root to
 * bind, and bind also accepts a root inflated elsewhere. bind checks each required child in a
 * fixed order and constructs the binding only when all are present. Otherwise it throws a
 * NullPointerException that names the first absent id.
 */
package com.veldadex.pisos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.veldadex.pisos.R;
import com.veldadex.pisos.ui.view.font.FontButton;
import com.veldadex.pisos.ui.view.font.FontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityPlaceAlreadyContactedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontButton contactAgain;

  @NonNull
  public final FontTextView contactedEmail;

  @NonNull
  public final FontTextView contactedMsg;

  @NonNull
  public final FontTextView contactedName;

  @NonNull
  public final FontTextView contactedPhone;

  @NonNull
  public final FontTextView lastContactDate;

  /**
   * Wraps the included toolbar layout in its own binding object, so its children are reached
   * through that object and not by lookups here.
   */
  @NonNull
  public final ToolbarPlaceAlreadyContactedBinding toolbar;

  @NonNull
  public final View toolbarDivider;

  /**
   * Private; bind is the only caller, and it passes the views positionally in this exact order.
   */
  private ActivityPlaceAlreadyContactedBinding(@NonNull LinearLayout rootView,
      @NonNull FontButton contactAgain, @NonNull FontTextView contactedEmail,
      @NonNull FontTextView contactedMsg, @NonNull FontTextView contactedName,
      @NonNull FontTextView contactedPhone, @NonNull FontTextView lastContactDate,
      @NonNull ToolbarPlaceAlreadyContactedBinding toolbar, @NonNull View toolbarDivider) {
    this.rootView = rootView;
    this.contactAgain = contactAgain;
    this.contactedEmail = contactedEmail;
    this.contactedMsg = contactedMsg;
    this.contactedName = contactedName;
    this.contactedPhone = contactedPhone;
    this.lastContactDate = lastContactDate;
    this.toolbar = toolbar;
    this.toolbarDivider = toolbarDivider;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlaceAlreadyContactedBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlaceAlreadyContactedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the inflater returns the inflated root itself; attaching,
    // if requested, happens afterwards and needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_place_already_contacted, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlaceAlreadyContactedBinding bind(@NonNull View rootView) {
    // Lookups stop at the first missing view; id then names the missing one.
    int id;
    missingId: {
      // The id keeps its mixed-case spelling contact_Again as it stands, and it must match the
      // layout's id exactly or this first lookup ends the search.
      id = R.id.contact_Again;
      FontButton contactAgain = ViewBindings.findChildViewById(rootView, id);
      if (contactAgain == null) {
        break missingId;
      }

      id = R.id.contacted_email;
      FontTextView contactedEmail = ViewBindings.findChildViewById(rootView, id);
      if (contactedEmail == null) {
        break missingId;
      }

      id = R.id.contacted_msg;
      FontTextView contactedMsg = ViewBindings.findChildViewById(rootView, id);
      if (contactedMsg == null) {
        break missingId;
      }

      id = R.id.contacted_name;
      FontTextView contactedName = ViewBindings.findChildViewById(rootView, id);
      if (contactedName == null) {
        break missingId;
      }

      id = R.id.contacted_phone;
      FontTextView contactedPhone = ViewBindings.findChildViewById(rootView, id);
      if (contactedPhone == null) {
        break missingId;
      }

      id = R.id.last_contact_date;
      FontTextView lastContactDate = ViewBindings.findChildViewById(rootView, id);
      if (lastContactDate == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The nested bind runs right after the toolbar view is found and before the divider lookup,
      // so a failure inside it appears before toolbar_divider is checked.
      ToolbarPlaceAlreadyContactedBinding binding_toolbar = ToolbarPlaceAlreadyContactedBinding.bind(toolbar);

      id = R.id.toolbar_divider;
      View toolbarDivider = ViewBindings.findChildViewById(rootView, id);
      if (toolbarDivider == null) {
        break missingId;
      }

      // The cast means bind accepts only a LinearLayout root, and it throws ClassCastException for
      // any other type.
      return new ActivityPlaceAlreadyContactedBinding((LinearLayout) rootView, contactAgain,
          contactedEmail, contactedMsg, contactedName, contactedPhone, lastContactDate,
          binding_toolbar, toolbarDivider);
    }
    // Reached only by a break, with id holding the first missing view's resource id; for example,
    // if contacted_phone is absent, the four earlier lookups have succeeded and the message names
    // contacted_phone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
