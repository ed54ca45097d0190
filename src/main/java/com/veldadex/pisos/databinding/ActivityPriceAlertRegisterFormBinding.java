/*
 * Turns the activity_price_alert_register_form layout into a typed holder of the form's views
 * under a RelativeLayout root: email, phone and price edit fields each with its own
 * TextInputLayout, a checkbox, a button, text views, a ScrollView, a nested toolbar binding and a
 * divider. inflate builds the tree and defers to bind. bind checks thirteen ids in order, and the
 * toolbar's lookup is delegated to ToolbarPriceAlertRegisterFormBinding. The private constructor
 * runs only once all of these have been found.
 */
package com.veldadex.pisos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.veldadex.pisos.R;
import com.veldadex.pisos.ui.view.font.FontButton;
import com.veldadex.pisos.ui.view.font.FontCheckBox;
import com.veldadex.pisos.ui.view.font.FontTextView;

public final class ActivityPriceAlertRegisterFormBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FontTextView currentPrice;

  @NonNull
  public final TextInputEditText email;

  @NonNull
  public final TextInputLayout emailInputLayout;

  @NonNull
  public final FontButton enableAlert;

  /**
   * Field name comes from the resource id i_want_to_be_contacted_by_the_seller converted to camel
   * case.
   */
  @NonNull
  public final FontCheckBox iWantToBeContactedByTheSeller;

  @NonNull
  public final TextInputEditText phone;

  @NonNull
  public final TextInputLayout phoneInputLayout;

  @NonNull
  public final TextInputEditText price;

  @NonNull
  public final TextInputLayout priceInputLayout;

  @NonNull
  public final FontTextView priceSymbol;

  @NonNull
  public final ScrollView scrollview;

  /**
   * Nested binding for the toolbar; its children are reached through it, not through this class.
   */
  @NonNull
  public final ToolbarPriceAlertRegisterFormBinding toolbar;

  @NonNull
  public final View toolbarDivider;

  /**
   * Private, so bind is the only place instances are created, with every argument already checked
   * for null.
   */
  private ActivityPriceAlertRegisterFormBinding(@NonNull RelativeLayout rootView,
      @NonNull FontTextView currentPrice, @NonNull TextInputEditText email,
      @NonNull TextInputLayout emailInputLayout, @NonNull FontButton enableAlert,
      @NonNull FontCheckBox iWantToBeContactedByTheSeller, @NonNull TextInputEditText phone,
      @NonNull TextInputLayout phoneInputLayout, @NonNull TextInputEditText price,
      @NonNull TextInputLayout priceInputLayout, @NonNull FontTextView priceSymbol,
      @NonNull ScrollView scrollview, @NonNull ToolbarPriceAlertRegisterFormBinding toolbar,
      @NonNull View toolbarDivider) {
    this.rootView = rootView;
    this.currentPrice = currentPrice;
    this.email = email;
    this.emailInputLayout = emailInputLayout;
    this.enableAlert = enableAlert;
    this.iWantToBeContactedByTheSeller = iWantToBeContactedByTheSeller;
    this.phone = phone;
    this.phoneInputLayout = phoneInputLayout;
    this.price = price;
    this.priceInputLayout = priceInputLayout;
    this.priceSymbol = priceSymbol;
    this.scrollview = scrollview;
    this.toolbar = toolbar;
    this.toolbarDivider = toolbarDivider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPriceAlertRegisterFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPriceAlertRegisterFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent supplies layout params, and attach set to false makes inflate return the
    // layout root that bind expects.
    View root = inflater.inflate(R.layout.activity_price_alert_register_form, parent, false);
    // attachToParent true needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPriceAlertRegisterFormBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be named in the exception.
    int id;
    // Views are checked in the order they are declared, so the exception names the earliest
    // missing one in that order.
    missingId: {
      id = R.id.current_price;
      FontTextView currentPrice = ViewBindings.findChildViewById(rootView, id);
      if (currentPrice == null) {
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

      id = R.id.enable_alert;
      FontButton enableAlert = ViewBindings.findChildViewById(rootView, id);
      if (enableAlert == null) {
        break missingId;
      }

      id = R.id.i_want_to_be_contacted_by_the_seller;
      FontCheckBox iWantToBeContactedByTheSeller = ViewBindings.findChildViewById(rootView, id);
      if (iWantToBeContactedByTheSeller == null) {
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

      id = R.id.price;
      TextInputEditText price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      // Like email and phone, price is found separately from its TextInputLayout, so both ids must
      // be present.
      id = R.id.price_inputLayout;
      TextInputLayout priceInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (priceInputLayout == null) {
        break missingId;
      }

      id = R.id.price_symbol;
      FontTextView priceSymbol = ViewBindings.findChildViewById(rootView, id);
      if (priceSymbol == null) {
        break missingId;
      }

      id = R.id.scrollview;
      ScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      // Fetched as a plain View and handed to the nested binding, which does its own lookups
      // inside the toolbar.
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Built before toolbar_divider is looked up, so anything it throws comes before the divider
      // check.
      ToolbarPriceAlertRegisterFormBinding binding_toolbar = ToolbarPriceAlertRegisterFormBinding.bind(toolbar);

      id = R.id.toolbar_divider;
      View toolbarDivider = ViewBindings.findChildViewById(rootView, id);
      if (toolbarDivider == null) {
        break missingId;
      }

      // Thirteen checked children plus the root go into the constructor in the same order as its
      // parameters.
      return new ActivityPriceAlertRegisterFormBinding((RelativeLayout) rootView, currentPrice, email,
          emailInputLayout, enableAlert, iWantToBeContactedByTheSeller, phone, phoneInputLayout,
          price, priceInputLayout, priceSymbol, scrollview, binding_toolbar, toolbarDivider);
    }
    // If only toolbar_divider is missing, every earlier check passes, id ends as
    // R.id.toolbar_divider, and that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
