/*
 * Wraps the mortgage calculator layout in one object whose public fields point straight at its
 * radio buttons, seek bars, images, text views and inner layouts. There are two ways in: inflate
 * the layout through either inflate method, or hand an already inflated root to bind. Both end in
 * bind, which looks up every required child once, in a fixed order, and only then builds the
 * object. If any child is absent, bind throws instead of returning a partial binding, so every
 * field of a returned instance is set.
 */
package com.veldadex.pisos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldadex.pisos.R;
import com.veldadex.pisos.ui.view.font.FontRadioButton;
import com.veldadex.pisos.ui.view.font.FontTextView;

/**
 * Holds view references and no other state, so one instance belongs to one inflated tree. The
 * private constructor means instances come only from bind.
 */
public final class MortgageCalculatorBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot. It is the same object as
   * mortgageCalculatorLayout, because bind passes the one root view for both.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public final field gives callers direct access to one view and keeps pointing at the view
   * of the tree bound at creation.
   */
  @NonNull
  public final ImageView addMortgageInterestFixed;

  @NonNull
  public final ImageView addMortgageInterestVariable;

  @NonNull
  public final FontRadioButton fixedInterest;

  @NonNull
  public final FontTextView interest;

  @NonNull
  public final FontTextView maxSavingValue;

  @NonNull
  public final FontTextView maxTermValue;

  @NonNull
  public final ImageView mortageCalculatorInfo;

  @NonNull
  public final FontTextView mortgageAmount;

  @NonNull
  public final LinearLayout mortgageAmountLayout;

  @NonNull
  public final FontTextView mortgageAmountValue;

  @NonNull
  public final FontTextView mortgageAnnualInterestFixed;

  @NonNull
  public final FontTextView mortgageAnnualInterestVariable;

  /**
   * Not a looked-up child: bind casts the root itself into this field, so it and getRoot() return
   * the same LinearLayout.
   */
  @NonNull
  public final LinearLayout mortgageCalculatorLayout;

  @NonNull
  public final FontTextView mortgageCalculatorTitle;

  @NonNull
  public final FontTextView mortgageDiferencialText;

  @NonNull
  public final FontTextView mortgageEuribor;

  @NonNull
  public final LinearLayout mortgageEuriborLayout;

  @NonNull
  public final FontTextView mortgageFee;

  @NonNull
  public final FontTextView mortgageFeeValue;

  @NonNull
  public final LinearLayout mortgageFixedLayout;

  @NonNull
  public final RadioGroup mortgageInterestType;

  @NonNull
  public final FontTextView mortgagePropertyPrice;

  @NonNull
  public final FontTextView mortgageRequest;

  @NonNull
  public final FontTextView mortgageSavingPercentageText;

  @NonNull
  public final FontTextView mortgageSavingText;

  @NonNull
  public final FontTextView mortgageTerm;

  @NonNull
  public final FontTextView mortgageTotalCost;

  @NonNull
  public final FontTextView mortgageTotalCostTip;

  @NonNull
  public final FontTextView mortgageTotalCostValue;

  @NonNull
  public final LinearLayout mortgageVariableLayout;

  @NonNull
  public final FontTextView propertyPrice;

  @NonNull
  public final FontTextView saving;

  @NonNull
  public final ImageView savingInfo;

  @NonNull
  public final SeekBar savingSeekbar;

  @NonNull
  public final ImageView substractMortgageInterestFixed;

  @NonNull
  public final ImageView substractMortgageInterestVariable;

  @NonNull
  public final SeekBar termSeekbar;

  @NonNull
  public final RelativeLayout tipMinFinance;

  @NonNull
  public final FontTextView tipMinFinanceText;

  @NonNull
  public final FontRadioButton variableInterest;

  /**
   * Only stores the references it is given and checks nothing itself; it relies on bind having
   * already rejected any null child.
   */
  private MortgageCalculatorBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView addMortgageInterestFixed, @NonNull ImageView addMortgageInterestVariable,
      @NonNull FontRadioButton fixedInterest, @NonNull FontTextView interest,
      @NonNull FontTextView maxSavingValue, @NonNull FontTextView maxTermValue,
      @NonNull ImageView mortageCalculatorInfo, @NonNull FontTextView mortgageAmount,
      @NonNull LinearLayout mortgageAmountLayout, @NonNull FontTextView mortgageAmountValue,
      @NonNull FontTextView mortgageAnnualInterestFixed,
      @NonNull FontTextView mortgageAnnualInterestVariable,
      @NonNull LinearLayout mortgageCalculatorLayout,
      @NonNull FontTextView mortgageCalculatorTitle,
      @NonNull FontTextView mortgageDiferencialText, @NonNull FontTextView mortgageEuribor,
      @NonNull LinearLayout mortgageEuriborLayout, @NonNull FontTextView mortgageFee,
      @NonNull FontTextView mortgageFeeValue, @NonNull LinearLayout mortgageFixedLayout,
      @NonNull RadioGroup mortgageInterestType, @NonNull FontTextView mortgagePropertyPrice,
      @NonNull FontTextView mortgageRequest,
      @NonNull FontTextView mortgageSavingPercentageText, @NonNull FontTextView mortgageSavingText,
      @NonNull FontTextView mortgageTerm, @NonNull FontTextView mortgageTotalCost,
      @NonNull FontTextView mortgageTotalCostTip, @NonNull FontTextView mortgageTotalCostValue,
      @NonNull LinearLayout mortgageVariableLayout, @NonNull FontTextView propertyPrice,
      @NonNull FontTextView saving, @NonNull ImageView savingInfo,
      @NonNull SeekBar savingSeekbar, @NonNull ImageView substractMortgageInterestFixed,
      @NonNull ImageView substractMortgageInterestVariable, @NonNull SeekBar termSeekbar,
      @NonNull RelativeLayout tipMinFinance, @NonNull FontTextView tipMinFinanceText,
      @NonNull FontRadioButton variableInterest) {
    this.rootView = rootView;
    this.addMortgageInterestFixed = addMortgageInterestFixed;
    this.addMortgageInterestVariable = addMortgageInterestVariable;
    this.fixedInterest = fixedInterest;
    this.interest = interest;
    this.maxSavingValue = maxSavingValue;
    this.maxTermValue = maxTermValue;
    this.mortageCalculatorInfo = mortageCalculatorInfo;
    this.mortgageAmount = mortgageAmount;
    this.mortgageAmountLayout = mortgageAmountLayout;
    this.mortgageAmountValue = mortgageAmountValue;
    this.mortgageAnnualInterestFixed = mortgageAnnualInterestFixed;
    this.mortgageAnnualInterestVariable = mortgageAnnualInterestVariable;
    this.mortgageCalculatorLayout = mortgageCalculatorLayout;
    this.mortgageCalculatorTitle = mortgageCalculatorTitle;
    this.mortgageDiferencialText = mortgageDiferencialText;
    this.mortgageEuribor = mortgageEuribor;
    this.mortgageEuriborLayout = mortgageEuriborLayout;
    this.mortgageFee = mortgageFee;
    this.mortgageFeeValue = mortgageFeeValue;
    this.mortgageFixedLayout = mortgageFixedLayout;
    this.mortgageInterestType = mortgageInterestType;
    this.mortgagePropertyPrice = mortgagePropertyPrice;
    this.mortgageRequest = mortgageRequest;
    this.mortgageSavingPercentageText = mortgageSavingPercentageText;
    this.mortgageSavingText = mortgageSavingText;
    this.mortgageTerm = mortgageTerm;
    this.mortgageTotalCost = mortgageTotalCost;
    this.mortgageTotalCostTip = mortgageTotalCostTip;
    this.mortgageTotalCostValue = mortgageTotalCostValue;
    this.mortgageVariableLayout = mortgageVariableLayout;
    this.propertyPrice = propertyPrice;
    this.saving = saving;
    this.savingInfo = savingInfo;
    this.savingSeekbar = savingSeekbar;
    this.substractMortgageInterestFixed = substractMortgageInterestFixed;
    this.substractMortgageInterestVariable = substractMortgageInterestVariable;
    this.termSeekbar = termSeekbar;
    this.tipMinFinance = tipMinFinance;
    this.tipMinFinanceText = tipMinFinanceText;
    this.variableInterest = variableInterest;
  }

  /**
   * Narrows the return type from View to LinearLayout, so callers can use layout-specific methods
   * on the root without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is attached
   * nowhere; the caller must add getRoot() to a view tree itself.
   */
  @NonNull
  public static MortgageCalculatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false and attaches by hand afterwards, so bind receives the
   * new layout root; LayoutInflater with true would return the parent instead. The parent still
   * supplies layout params for the root. attachToParent true needs a non-null parent.
   */
  @NonNull
  public static MortgageCalculatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mortgage_calculator, parent, false);
    if (attachToParent) {
      // Attaching happens before bind, so a bind that throws leaves the new root already inside
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view, but its layout must be a LinearLayout with every listed id below it. Lookups
   * stop at the first null, so only the earliest missing id is reported: with both saving_info and
   * term_seekbar absent, the message names saving_info.
   */
  @NonNull
  public static MortgageCalculatorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each break jumps straight past the return to the error path below; the block's last
    // statement returns, so control never falls out of it normally.
    missingId: {
      // id is written before each lookup, so when a break happens it still holds the id that was
      // not found.
      id = R.id.add_mortgage_interest_fixed;
      // findChildViewById searches the root's children and their descendants, not the root itself.
      // Its generic result is cast at this assignment, so a view with this id but another type
      // throws ClassCastException here rather than reaching the missing-view error.
      ImageView addMortgageInterestFixed = ViewBindings.findChildViewById(rootView, id);
      if (addMortgageInterestFixed == null) {
        break missingId;
      }

      id = R.id.add_mortgage_interest_variable;
      ImageView addMortgageInterestVariable = ViewBindings.findChildViewById(rootView, id);
      if (addMortgageInterestVariable == null) {
        break missingId;
      }

      id = R.id.fixed_interest;
      FontRadioButton fixedInterest = ViewBindings.findChildViewById(rootView, id);
      if (fixedInterest == null) {
        break missingId;
      }

      id = R.id.interest;
      FontTextView interest = ViewBindings.findChildViewById(rootView, id);
      if (interest == null) {
        break missingId;
      }

      id = R.id.max_saving_value;
      FontTextView maxSavingValue = ViewBindings.findChildViewById(rootView, id);
      if (maxSavingValue == null) {
        break missingId;
      }

      id = R.id.max_term_value;
      FontTextView maxTermValue = ViewBindings.findChildViewById(rootView, id);
      if (maxTermValue == null) {
        break missingId;
      }

      id = R.id.mortage_calculator_info;
      ImageView mortageCalculatorInfo = ViewBindings.findChildViewById(rootView, id);
      if (mortageCalculatorInfo == null) {
        break missingId;
      }

      id = R.id.mortgage_amount;
      FontTextView mortgageAmount = ViewBindings.findChildViewById(rootView, id);
      if (mortgageAmount == null) {
        break missingId;
      }

      id = R.id.mortgage_amount_layout;
      LinearLayout mortgageAmountLayout = ViewBindings.findChildViewById(rootView, id);
      if (mortgageAmountLayout == null) {
        break missingId;
      }

      id = R.id.mortgage_amount_value;
      FontTextView mortgageAmountValue = ViewBindings.findChildViewById(rootView, id);
      if (mortgageAmountValue == null) {
        break missingId;
      }

      id = R.id.mortgage_annual_interest_fixed;
      FontTextView mortgageAnnualInterestFixed = ViewBindings.findChildViewById(rootView, id);
      if (mortgageAnnualInterestFixed == null) {
        break missingId;
      }

      id = R.id.mortgage_annual_interest_variable;
      FontTextView mortgageAnnualInterestVariable = ViewBindings.findChildViewById(rootView, id);
      if (mortgageAnnualInterestVariable == null) {
        break missingId;
      }

      // The root doubles as this field, so it is cast rather than searched for. The cast sits
      // mid-sequence: a root that is a ViewGroup but not a LinearLayout throws ClassCastException
      // here after the first twelve lookups succeed, before any later id is checked.
      LinearLayout mortgageCalculatorLayout = (LinearLayout) rootView;

      id = R.id.mortgage_calculator_title;
      FontTextView mortgageCalculatorTitle = ViewBindings.findChildViewById(rootView, id);
      if (mortgageCalculatorTitle == null) {
        break missingId;
      }

      id = R.id.mortgage_diferencial_text;
      FontTextView mortgageDiferencialText = ViewBindings.findChildViewById(rootView, id);
      if (mortgageDiferencialText == null) {
        break missingId;
      }

      id = R.id.mortgage_euribor;
      FontTextView mortgageEuribor = ViewBindings.findChildViewById(rootView, id);
      if (mortgageEuribor == null) {
        break missingId;
      }

      id = R.id.mortgage_euribor_layout;
      LinearLayout mortgageEuriborLayout = ViewBindings.findChildViewById(rootView, id);
      if (mortgageEuriborLayout == null) {
        break missingId;
      }

      id = R.id.mortgage_fee;
      FontTextView mortgageFee = ViewBindings.findChildViewById(rootView, id);
      if (mortgageFee == null) {
        break missingId;
      }

      id = R.id.mortgage_fee_value;
      FontTextView mortgageFeeValue = ViewBindings.findChildViewById(rootView, id);
      if (mortgageFeeValue == null) {
        break missingId;
      }

      id = R.id.mortgage_fixed_layout;
      LinearLayout mortgageFixedLayout = ViewBindings.findChildViewById(rootView, id);
      if (mortgageFixedLayout == null) {
        break missingId;
      }

      // Only the id and the RadioGroup type are checked; nothing here verifies which views sit
      // inside the group, such as the two FontRadioButtons looked up separately.
      id = R.id.mortgage_interest_type;
      RadioGroup mortgageInterestType = ViewBindings.findChildViewById(rootView, id);
      if (mortgageInterestType == null) {
        break missingId;
      }

      id = R.id.mortgage_property_price;
      FontTextView mortgagePropertyPrice = ViewBindings.findChildViewById(rootView, id);
      if (mortgagePropertyPrice == null) {
        break missingId;
      }

      id = R.id.mortgage_request;
      FontTextView mortgageRequest = ViewBindings.findChildViewById(rootView, id);
      if (mortgageRequest == null) {
        break missingId;
      }

      id = R.id.mortgage_saving_percentage_text;
      FontTextView mortgageSavingPercentageText = ViewBindings.findChildViewById(rootView, id);
      if (mortgageSavingPercentageText == null) {
        break missingId;
      }

      id = R.id.mortgage_saving_text;
      FontTextView mortgageSavingText = ViewBindings.findChildViewById(rootView, id);
      if (mortgageSavingText == null) {
        break missingId;
      }

      id = R.id.mortgage_term;
      FontTextView mortgageTerm = ViewBindings.findChildViewById(rootView, id);
      if (mortgageTerm == null) {
        break missingId;
      }

      id = R.id.mortgage_total_cost;
      FontTextView mortgageTotalCost = ViewBindings.findChildViewById(rootView, id);
      if (mortgageTotalCost == null) {
        break missingId;
      }

      id = R.id.mortgage_total_cost_tip;
      FontTextView mortgageTotalCostTip = ViewBindings.findChildViewById(rootView, id);
      if (mortgageTotalCostTip == null) {
        break missingId;
      }

      id = R.id.mortgage_total_cost_value;
      FontTextView mortgageTotalCostValue = ViewBindings.findChildViewById(rootView, id);
      if (mortgageTotalCostValue == null) {
        break missingId;
      }

      id = R.id.mortgage_variable_layout;
      LinearLayout mortgageVariableLayout = ViewBindings.findChildViewById(rootView, id);
      if (mortgageVariableLayout == null) {
        break missingId;
      }

      id = R.id.property_price;
      FontTextView propertyPrice = ViewBindings.findChildViewById(rootView, id);
      if (propertyPrice == null) {
        break missingId;
      }

      id = R.id.saving;
      FontTextView saving = ViewBindings.findChildViewById(rootView, id);
      if (saving == null) {
        break missingId;
      }

      id = R.id.saving_info;
      ImageView savingInfo = ViewBindings.findChildViewById(rootView, id);
      if (savingInfo == null) {
        break missingId;
      }

      // bind sets no properties on any view, so seek bar ranges and listeners are left to whoever
      // uses the binding.
      id = R.id.saving_seekbar;
      SeekBar savingSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (savingSeekbar == null) {
        break missingId;
      }

      id = R.id.substract_mortgage_interest_fixed;
      ImageView substractMortgageInterestFixed = ViewBindings.findChildViewById(rootView, id);
      if (substractMortgageInterestFixed == null) {
        break missingId;
      }

      id = R.id.substract_mortgage_interest_variable;
      ImageView substractMortgageInterestVariable = ViewBindings.findChildViewById(rootView, id);
      if (substractMortgageInterestVariable == null) {
        break missingId;
      }

      id = R.id.term_seekbar;
      SeekBar termSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (termSeekbar == null) {
        break missingId;
      }

      // Both this RelativeLayout and its text are searched from the root, not from each other, so
      // the text is found by its own id wherever it sits.
      id = R.id.tip_min_finance;
      RelativeLayout tipMinFinance = ViewBindings.findChildViewById(rootView, id);
      if (tipMinFinance == null) {
        break missingId;
      }

      id = R.id.tip_min_finance_text;
      FontTextView tipMinFinanceText = ViewBindings.findChildViewById(rootView, id);
      if (tipMinFinanceText == null) {
        break missingId;
      }

      // Last check; reaching the constructor below means all thirty-nine lookups returned
      // non-null.
      id = R.id.variable_interest;
      FontRadioButton variableInterest = ViewBindings.findChildViewById(rootView, id);
      if (variableInterest == null) {
        break missingId;
      }

      // The root is cast again and passed twice, as rootView and as mortgageCalculatorLayout, so
      // both fields hold the same view.
      return new MortgageCalculatorBinding((LinearLayout) rootView, addMortgageInterestFixed,
          addMortgageInterestVariable, fixedInterest, interest, maxSavingValue, maxTermValue,
          mortageCalculatorInfo, mortgageAmount, mortgageAmountLayout, mortgageAmountValue,
          mortgageAnnualInterestFixed, mortgageAnnualInterestVariable, mortgageCalculatorLayout,
          mortgageCalculatorTitle, mortgageDiferencialText, mortgageEuribor, mortgageEuriborLayout,
          mortgageFee, mortgageFeeValue, mortgageFixedLayout, mortgageInterestType,
          mortgagePropertyPrice, mortgageRequest, mortgageSavingPercentageText, mortgageSavingText,
          mortgageTerm, mortgageTotalCost, mortgageTotalCostTip, mortgageTotalCostValue,
          mortgageVariableLayout, propertyPrice, saving, savingInfo, savingSeekbar,
          substractMortgageInterestFixed, substractMortgageInterestVariable, termSeekbar,
          tipMinFinance, tipMinFinanceText, variableInterest);
    }
    // getResourceName turns the numeric id into its full name in package:type/entry form, so the
    // message names the view rather than printing a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning means callers never receive a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
