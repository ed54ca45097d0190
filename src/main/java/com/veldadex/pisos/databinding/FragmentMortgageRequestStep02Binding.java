/*
 * Gives typed, non-null access to the views of the fragment_mortgage_request_step02 layout: a
 * yes/no radio group with its error text, and text fields for price, contribution amount and
 * contribution percentage, each paired with its TextInputLayout. Callers either use one of the
 * inflate overloads or pass an existing root to bind. Both paths end in bind, which resolves every
 * child by ID and only then calls the private constructor. The object holds view references and
 * nothing else, so the views stay owned by whatever hierarchy the root sits in.
 */
package com.veldadex.pisos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.veldadex.pisos.R;
import com.veldadex.pisos.ui.view.font.FontTextView;

/**
 * Implementing ViewBinding lets generic code reach the inflated hierarchy through getRoot without
 * knowing this layout's fields.
 */
public final class FragmentMortgageRequestStep02Binding implements ViewBinding {
  /**
   * Kept private and returned by getRoot, which narrows the return type to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadioGroup guarantee;

  @NonNull
  public final FontTextView guaranteeError;

  @NonNull
  public final LinearLayout guaranteeLayout;

  @NonNull
  public final TextInputEditText mortgageContributionAmount;

  @NonNull
  public final FontTextView mortgageContributionAmountHelper;

  @NonNull
  public final TextInputLayout mortgageContributionAmountInputLayout;

  @NonNull
  public final TextInputEditText mortgageContributionPercentage;

  @NonNull
  public final TextInputLayout mortgageContributionPercentageInputLayout;

  @NonNull
  public final TextInputEditText mortgagePrice;

  @NonNull
  public final TextInputLayout mortgagePriceInputLayout;

  @NonNull
  public final RadioButton no;

  /**
   * Refers to the same object as rootView, because bind casts the root into this field rather than
   * looking it up.
   */
  @NonNull
  public final ConstraintLayout step2Layout;

  @NonNull
  public final RadioButton yes;

  /**
   * Private so that instances only come from bind, which has already checked every argument
   * against null.
   */
  private FragmentMortgageRequestStep02Binding(@NonNull ConstraintLayout rootView,
      @NonNull RadioGroup guarantee, @NonNull FontTextView guaranteeError,
      @NonNull LinearLayout guaranteeLayout, @NonNull TextInputEditText mortgageContributionAmount,
      @NonNull FontTextView mortgageContributionAmountHelper,
      @NonNull TextInputLayout mortgageContributionAmountInputLayout,
      @NonNull TextInputEditText mortgageContributionPercentage,
      @NonNull TextInputLayout mortgageContributionPercentageInputLayout,
      @NonNull TextInputEditText mortgagePrice,
      @NonNull TextInputLayout mortgagePriceInputLayout, @NonNull RadioButton no,
      @NonNull ConstraintLayout step2Layout, @NonNull RadioButton yes) {
    this.rootView = rootView;
    this.guarantee = guarantee;
    this.guaranteeError = guaranteeError;
    this.guaranteeLayout = guaranteeLayout;
    this.mortgageContributionAmount = mortgageContributionAmount;
    this.mortgageContributionAmountHelper = mortgageContributionAmountHelper;
    this.mortgageContributionAmountInputLayout = mortgageContributionAmountInputLayout;
    this.mortgageContributionPercentage = mortgageContributionPercentage;
    this.mortgageContributionPercentageInputLayout = mortgageContributionPercentageInputLayout;
    this.mortgagePrice = mortgagePrice;
    this.mortgagePriceInputLayout = mortgagePriceInputLayout;
    this.no = no;
    this.step2Layout = step2Layout;
    this.yes = yes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root receives no layout params from a container and stays
   * detached.
   */
  @NonNull
  public static FragmentMortgageRequestStep02Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMortgageRequestStep02Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed for attachToRoot because with true LayoutInflater returns the parent
    // instead of the layout root, and bind needs the layout root; a non-null parent still supplies
    // layout params for the root.
    View root = inflater.inflate(R.layout.fragment_mortgage_request_step02, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMortgageRequestStep02Binding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first one missing is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this block, skipping the return and falling through to the
    // throw below with id still holding the ID that was not found.
    missingId: {
      id = R.id.guarantee;
      // findChildViewById searches the root's descendants, not the root itself, which is why the
      // root is never looked up by ID.
      RadioGroup guarantee = ViewBindings.findChildViewById(rootView, id);
      if (guarantee == null) {
        break missingId;
      }

      id = R.id.guaranteeError;
      FontTextView guaranteeError = ViewBindings.findChildViewById(rootView, id);
      if (guaranteeError == null) {
        break missingId;
      }

      id = R.id.guaranteeLayout;
      LinearLayout guaranteeLayout = ViewBindings.findChildViewById(rootView, id);
      if (guaranteeLayout == null) {
        break missingId;
      }

      id = R.id.mortgageContributionAmount;
      TextInputEditText mortgageContributionAmount = ViewBindings.findChildViewById(rootView, id);
      if (mortgageContributionAmount == null) {
        break missingId;
      }

      id = R.id.mortgageContributionAmountHelper;
      FontTextView mortgageContributionAmountHelper = ViewBindings.findChildViewById(rootView, id);
      if (mortgageContributionAmountHelper == null) {
        break missingId;
      }

      id = R.id.mortgageContributionAmount_inputLayout;
      TextInputLayout mortgageContributionAmountInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (mortgageContributionAmountInputLayout == null) {
        break missingId;
      }

      id = R.id.mortgageContributionPercentage;
      TextInputEditText mortgageContributionPercentage = ViewBindings.findChildViewById(rootView, id);
      if (mortgageContributionPercentage == null) {
        break missingId;
      }

      id = R.id.mortgageContributionPercentage_inputLayout;
      TextInputLayout mortgageContributionPercentageInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (mortgageContributionPercentageInputLayout == null) {
        break missingId;
      }

      id = R.id.mortgagePrice;
      TextInputEditText mortgagePrice = ViewBindings.findChildViewById(rootView, id);
      if (mortgagePrice == null) {
        break missingId;
      }

      id = R.id.mortgagePrice_inputLayout;
      TextInputLayout mortgagePriceInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (mortgagePriceInputLayout == null) {
        break missingId;
      }

      id = R.id.no;
      RadioButton no = ViewBindings.findChildViewById(rootView, id);
      if (no == null) {
        break missingId;
      }

      // The root is taken by cast instead of lookup; a root that is not a ConstraintLayout fails
      // here with ClassCastException rather than the missing-view message.
      ConstraintLayout step2Layout = (ConstraintLayout) rootView;

      id = R.id.yes;
      RadioButton yes = ViewBindings.findChildViewById(rootView, id);
      if (yes == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view.
      return new FragmentMortgageRequestStep02Binding((ConstraintLayout) rootView, guarantee,
          guaranteeError, guaranteeLayout, mortgageContributionAmount,
          mortgageContributionAmountHelper, mortgageContributionAmountInputLayout,
          mortgageContributionPercentage, mortgageContributionPercentageInputLayout,
          mortgagePrice, mortgagePriceInputLayout, no, step2Layout, yes);
    }
    // For example, if the no button is absent, id equals R.id.no here and the message ends with
    // its full resource name of the form package:id/no.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
