/*
 * Gives typed, non-null access to the views of the fragment_mortgage_request_step03 layout: name,
 * email and phone text fields with their TextInputLayouts, a commercial-offers checkbox with its
 * container and text, and a legal-info text. Callers inflate it or pass an existing root to bind.
 * Every path ends in bind, which resolves all children by ID before the private constructor runs.
 * The result holds only view references, with no state of its own.
 */
package com.veldadex.pisos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.veldadex.pisos.R;
import com.veldadex.pisos.ui.view.font.FontTextView;

/**
 * Implementing ViewBinding lets generic code reach this hierarchy through getRoot.
 */
public final class FragmentMortgageRequestStep03Binding implements ViewBinding {
  /**
   * Exposed only through getRoot; unlike the other fields it is not looked up but is the inflated
   * root itself.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCheckBox commercialOffersCheckbox;

  @NonNull
  public final RelativeLayout commercialOffersLayout;

  @NonNull
  public final FontTextView commercialOffersText;

  @NonNull
  public final TextInputEditText email;

  @NonNull
  public final TextInputLayout emailInputLayout;

  @NonNull
  public final FontTextView mortgageLegalInfo;

  @NonNull
  public final TextInputEditText name;

  @NonNull
  public final TextInputLayout nameInputLayout;

  @NonNull
  public final TextInputEditText phone;

  @NonNull
  public final TextInputLayout phoneInputLayout;

  /**
   * Private so that only bind creates instances, after each view has been found.
   */
  private FragmentMortgageRequestStep03Binding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCheckBox commercialOffersCheckbox,
      @NonNull RelativeLayout commercialOffersLayout,
      @NonNull FontTextView commercialOffersText, @NonNull TextInputEditText email,
      @NonNull TextInputLayout emailInputLayout, @NonNull FontTextView mortgageLegalInfo,
      @NonNull TextInputEditText name, @NonNull TextInputLayout nameInputLayout,
      @NonNull TextInputEditText phone, @NonNull TextInputLayout phoneInputLayout) {
    this.rootView = rootView;
    this.commercialOffersCheckbox = commercialOffersCheckbox;
    this.commercialOffersLayout = commercialOffersLayout;
    this.commercialOffersText = commercialOffersText;
    this.email = email;
    this.emailInputLayout = emailInputLayout;
    this.mortgageLegalInfo = mortgageLegalInfo;
    this.name = name;
    this.nameInputLayout = nameInputLayout;
    this.phone = phone;
    this.phoneInputLayout = phoneInputLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached and without a parent, so no container layout params are applied.
   */
  @NonNull
  public static FragmentMortgageRequestStep03Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMortgageRequestStep03Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the inflater returns the layout root for bind instead of
    // the parent; the parent, when given, still shapes the root's layout params.
    View root = inflater.inflate(R.layout.fragment_mortgage_request_step03, parent, false);
    // Attaching is done by hand, so a true flag needs a non-null parent to call addView on.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMortgageRequestStep03Binding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first one missing is reported by its resource name.
    int id;
    // A break from this block skips the return and reaches the throw with id set to the ID whose
    // lookup just failed.
    missingId: {
      id = R.id.commercialOffersCheckbox;
      // Lookups cover only the root's descendants; the root itself is not matched by
      // findChildViewById.
      MaterialCheckBox commercialOffersCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (commercialOffersCheckbox == null) {
        break missingId;
      }

      id = R.id.commercialOffersLayout;
      RelativeLayout commercialOffersLayout = ViewBindings.findChildViewById(rootView, id);
      if (commercialOffersLayout == null) {
        break missingId;
      }

      id = R.id.commercialOffersText;
      FontTextView commercialOffersText = ViewBindings.findChildViewById(rootView, id);
      if (commercialOffersText == null) {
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

      id = R.id.mortgageLegalInfo;
      FontTextView mortgageLegalInfo = ViewBindings.findChildViewById(rootView, id);
      if (mortgageLegalInfo == null) {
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

      // The cast assumes a ConstraintLayout root; any other root type throws ClassCastException
      // here after all lookups have succeeded.
      return new FragmentMortgageRequestStep03Binding((ConstraintLayout) rootView,
          commercialOffersCheckbox, commercialOffersLayout, commercialOffersText, email,
          emailInputLayout, mortgageLegalInfo, name, nameInputLayout, phone, phoneInputLayout);
    }
    // For example, if phone_inputLayout is absent, id equals R.id.phone_inputLayout and the
    // message ends with its full resource name of the form package:id/phone_inputLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
