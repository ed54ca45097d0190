/*
 * Holds typed references to the views of the bottom_sheet_mortgage_calculator layout, so callers
 * reach them without repeated ID lookups. Both inflate overloads inflate the layout and end in
 * bind, and callers with an already inflated tree can call bind directly. bind resolves each
 * required child by ID in a fixed order, and the private constructor stores the results in public
 * final fields that are never reassigned. If the layout lacks any of these IDs, bind throws
 * instead of returning a partly filled binding, so every field is non-null once an instance
 * exists.
 */
package com.veldadex.pisos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldadex.pisos.R;
import com.veldadex.pisos.ui.view.font.FontTextView;

public final class BottomSheetMortgageCalculatorBinding implements ViewBinding {
  /**
   * The view handed to bind, narrowed to RelativeLayout; getRoot returns it, and it is the same
   * object as sheetConstraintLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView icoMortgage;

  @NonNull
  public final FontTextView mortgageCalculatorExpensesNotary;

  @NonNull
  public final FontTextView mortgageCalculatorExpensesNotaryValue;

  @NonNull
  public final FontTextView mortgageCalculatorExpensesRegister;

  @NonNull
  public final FontTextView mortgageCalculatorExpensesRegisterValue;

  @NonNull
  public final FontTextView mortgageCalculatorExpensesTaxes;

  @NonNull
  public final FontTextView mortgageCalculatorExpensesTaxesValue;

  @NonNull
  public final FontTextView mortgageCalculatorExpensesTitle;

  @NonNull
  public final FontTextView mortgageCalculatorExpensesTotal;

  @NonNull
  public final FontTextView mortgageCalculatorExpensesTotalValue;

  @NonNull
  public final FontTextView mortgageCalculatorInterest;

  @NonNull
  public final FontTextView mortgageCalculatorInterestValue;

  @NonNull
  public final FontTextView mortgageCalculatorMortgage;

  @NonNull
  public final FontTextView mortgageCalculatorMortgageValue;

  @NonNull
  public final FontTextView mortgageCalculatorPrice;

  @NonNull
  public final FontTextView mortgageCalculatorSavings;

  @NonNull
  public final FontTextView mortgageCalculatorSavingsValue;

  /**
   * Found as a descendant of the root by ID, so it is a child of the root and never the root
   * itself.
   */
  @NonNull
  public final NestedScrollView scrollview;

  /**
   * Not looked up by ID: bind fills it with the root view cast to RelativeLayout, so it aliases
   * rootView.
   */
  @NonNull
  public final RelativeLayout sheetConstraintLayout;

  @NonNull
  public final FontTextView title;

  /**
   * Private, so instances come only from bind, after each argument has been checked for null.
   * Parameters are matched by position, and most share the FontTextView type, so a reordering here
   * or in bind's call would still compile but put views in the wrong fields.
   */
  private BottomSheetMortgageCalculatorBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView close, @NonNull View divider, @NonNull ImageView icoMortgage,
      @NonNull FontTextView mortgageCalculatorExpensesNotary,
      @NonNull FontTextView mortgageCalculatorExpensesNotaryValue,
      @NonNull FontTextView mortgageCalculatorExpensesRegister,
      @NonNull FontTextView mortgageCalculatorExpensesRegisterValue,
      @NonNull FontTextView mortgageCalculatorExpensesTaxes,
      @NonNull FontTextView mortgageCalculatorExpensesTaxesValue,
      @NonNull FontTextView mortgageCalculatorExpensesTitle,
      @NonNull FontTextView mortgageCalculatorExpensesTotal,
      @NonNull FontTextView mortgageCalculatorExpensesTotalValue,
      @NonNull FontTextView mortgageCalculatorInterest,
      @NonNull FontTextView mortgageCalculatorInterestValue,
      @NonNull FontTextView mortgageCalculatorMortgage,
      @NonNull FontTextView mortgageCalculatorMortgageValue,
      @NonNull FontTextView mortgageCalculatorPrice,
      @NonNull FontTextView mortgageCalculatorSavings,
      @NonNull FontTextView mortgageCalculatorSavingsValue, @NonNull NestedScrollView scrollview,
      @NonNull RelativeLayout sheetConstraintLayout, @NonNull FontTextView title) {
    this.rootView = rootView;
    this.close = close;
    this.divider = divider;
    this.icoMortgage = icoMortgage;
    this.mortgageCalculatorExpensesNotary = mortgageCalculatorExpensesNotary;
    this.mortgageCalculatorExpensesNotaryValue = mortgageCalculatorExpensesNotaryValue;
    this.mortgageCalculatorExpensesRegister = mortgageCalculatorExpensesRegister;
    this.mortgageCalculatorExpensesRegisterValue = mortgageCalculatorExpensesRegisterValue;
    this.mortgageCalculatorExpensesTaxes = mortgageCalculatorExpensesTaxes;
    this.mortgageCalculatorExpensesTaxesValue = mortgageCalculatorExpensesTaxesValue;
    this.mortgageCalculatorExpensesTitle = mortgageCalculatorExpensesTitle;
    this.mortgageCalculatorExpensesTotal = mortgageCalculatorExpensesTotal;
    this.mortgageCalculatorExpensesTotalValue = mortgageCalculatorExpensesTotalValue;
    this.mortgageCalculatorInterest = mortgageCalculatorInterest;
    this.mortgageCalculatorInterestValue = mortgageCalculatorInterestValue;
    this.mortgageCalculatorMortgage = mortgageCalculatorMortgage;
    this.mortgageCalculatorMortgageValue = mortgageCalculatorMortgageValue;
    this.mortgageCalculatorPrice = mortgageCalculatorPrice;
    this.mortgageCalculatorSavings = mortgageCalculatorSavings;
    this.mortgageCalculatorSavingsValue = mortgageCalculatorSavingsValue;
    this.scrollview = scrollview;
    this.sheetConstraintLayout = sheetConstraintLayout;
    this.title = title;
  }

  /**
   * Returns the view passed to bind; when the binding was made through inflate, this is the top
   * view of the inflated layout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root gets no layout parameters from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static BottomSheetMortgageCalculatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetMortgageCalculatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent is still passed so the root gets layout
    // parameters generated by that parent, and attaching is done separately below so that this
    // call returns the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.bottom_sheet_mortgage_calculator, parent, false);
    // When attachToParent is true, parent must be non-null, or this addView call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the view has been added, so a layout missing a required ID throws here with
    // the root already attached to parent.
    return bind(root);
  }

  @NonNull
  public static BottomSheetMortgageCalculatorBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view ID so the error names the missing view.
    int id;
    // Labeled block: the first null lookup jumps past the return to the throw below, so all
    // lookups share one error path.
    missingId: {
      // Lookups follow the alphabetical order of the field names, and that order decides which ID
      // is reported. If both divider and title are absent, the message names divider, because the
      // first null already leaves the block.
      id = R.id.close;
      // findChildViewById searches the root's descendants and returns null when the ID is absent.
      // Its result is assigned to the declared type without a check, so a view of another class
      // under this ID fails with ClassCastException, not the missing-view error.
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.divider;
      // Declared as plain View, so any view class under this ID is accepted.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.ico_mortgage;
      ImageView icoMortgage = ViewBindings.findChildViewById(rootView, id);
      if (icoMortgage == null) {
        break missingId;
      }

      id = R.id.mortgage_calculator_expenses_notary;
      FontTextView mortgageCalculatorExpensesNotary = ViewBindings.findChildViewById(rootView, id);
      if (mortgageCalculatorExpensesNotary == null) {
        break missingId;
      }

      id = R.id.mortgage_calculator_expenses_notary_value;
      FontTextView mortgageCalculatorExpensesNotaryValue = ViewBindings.findChildViewById(rootView, id);
      if (mortgageCalculatorExpensesNotaryValue == null) {
        break missingId;
      }

      id = R.id.mortgage_calculator_expenses_register;
      FontTextView mortgageCalculatorExpensesRegister = ViewBindings.findChildViewById(rootView, id);
      if (mortgageCalculatorExpensesRegister == null) {
        break missingId;
      }

      id = R.id.mortgage_calculator_expenses_register_value;
      FontTextView mortgageCalculatorExpensesRegisterValue = ViewBindings.findChildViewById(rootView, id);
      if (mortgageCalculatorExpensesRegisterValue == null) {
        break missingId;
      }

      id = R.id.mortgage_calculator_expenses_taxes;
      FontTextView mortgageCalculatorExpensesTaxes = ViewBindings.findChildViewById(rootView, id);
      if (mortgageCalculatorExpensesTaxes == null) {
        break missingId;
      }

      id = R.id.mortgage_calculator_expenses_taxes_value;
      FontTextView mortgageCalculatorExpensesTaxesValue = ViewBindings.findChildViewById(rootView, id);
      if (mortgageCalculatorExpensesTaxesValue == null) {
        break missingId;
      }

      id = R.id.mortgage_calculator_expenses_title;
      FontTextView mortgageCalculatorExpensesTitle = ViewBindings.findChildViewById(rootView, id);
      if (mortgageCalculatorExpensesTitle == null) {
        break missingId;
      }

      id = R.id.mortgage_calculator_expenses_total;
      FontTextView mortgageCalculatorExpensesTotal = ViewBindings.findChildViewById(rootView, id);
      if (mortgageCalculatorExpensesTotal == null) {
        break missingId;
      }

      id = R.id.mortgage_calculator_expenses_total_value;
      FontTextView mortgageCalculatorExpensesTotalValue = ViewBindings.findChildViewById(rootView, id);
      if (mortgageCalculatorExpensesTotalValue == null) {
        break missingId;
      }

      id = R.id.mortgage_calculator_interest;
      FontTextView mortgageCalculatorInterest = ViewBindings.findChildViewById(rootView, id);
      if (mortgageCalculatorInterest == null) {
        break missingId;
      }

      id = R.id.mortgage_calculator_interest_value;
      FontTextView mortgageCalculatorInterestValue = ViewBindings.findChildViewById(rootView, id);
      if (mortgageCalculatorInterestValue == null) {
        break missingId;
      }

      id = R.id.mortgage_calculator_mortgage;
      FontTextView mortgageCalculatorMortgage = ViewBindings.findChildViewById(rootView, id);
      if (mortgageCalculatorMortgage == null) {
        break missingId;
      }

      id = R.id.mortgage_calculator_mortgage_value;
      FontTextView mortgageCalculatorMortgageValue = ViewBindings.findChildViewById(rootView, id);
      if (mortgageCalculatorMortgageValue == null) {
        break missingId;
      }

      id = R.id.mortgage_calculator_price;
      FontTextView mortgageCalculatorPrice = ViewBindings.findChildViewById(rootView, id);
      if (mortgageCalculatorPrice == null) {
        break missingId;
      }

      id = R.id.mortgage_calculator_savings;
      FontTextView mortgageCalculatorSavings = ViewBindings.findChildViewById(rootView, id);
      if (mortgageCalculatorSavings == null) {
        break missingId;
      }

      id = R.id.mortgage_calculator_savings_value;
      FontTextView mortgageCalculatorSavingsValue = ViewBindings.findChildViewById(rootView, id);
      if (mortgageCalculatorSavingsValue == null) {
        break missingId;
      }

      id = R.id.scrollview;
      NestedScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      // No lookup here, so id still holds R.id.scrollview. A root that is not a RelativeLayout
      // fails this cast with ClassCastException before title is ever checked.
      RelativeLayout sheetConstraintLayout = (RelativeLayout) rootView;

      id = R.id.title;
      FontTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when every lookup found its view; the same root goes in as both rootView and
      // sheetConstraintLayout.
      return new BottomSheetMortgageCalculatorBinding((RelativeLayout) rootView, close, divider,
          icoMortgage, mortgageCalculatorExpensesNotary, mortgageCalculatorExpensesNotaryValue,
          mortgageCalculatorExpensesRegister, mortgageCalculatorExpensesRegisterValue,
          mortgageCalculatorExpensesTaxes, mortgageCalculatorExpensesTaxesValue,
          mortgageCalculatorExpensesTitle, mortgageCalculatorExpensesTotal,
          mortgageCalculatorExpensesTotalValue, mortgageCalculatorInterest,
          mortgageCalculatorInterestValue, mortgageCalculatorMortgage,
          mortgageCalculatorMortgageValue, mortgageCalculatorPrice, mortgageCalculatorSavings,
          mortgageCalculatorSavingsValue, scrollview, sheetConstraintLayout, title);
    }
    // id holds the ID whose lookup returned null; getResourceName expands it to its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means callers never receive a binding with absent views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
