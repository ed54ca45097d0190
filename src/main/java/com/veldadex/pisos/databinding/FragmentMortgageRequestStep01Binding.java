/*
 * Binds the first mortgage request step's layout to typed fields. Both inflate overloads inflate
 * R.layout.fragment_mortgage_request_step01 and pass the root to bind. bind looks up each of the
 * twelve child views by id in a fixed order and builds the object only once all are found. A
 * missing view ends bind with a NullPointerException naming that id, so a returned binding has
 * every field set.
 */
package com.veldadex.pisos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.textfield.TextInputLayout;
import com.veldadex.pisos.R;
import com.veldadex.pisos.ui.view.font.FontMaterialButton;
import com.veldadex.pisos.ui.view.font.FontTextView;

public final class FragmentMortgageRequestStep01Binding implements ViewBinding {
  /**
   * The top view of the layout, cast to ConstraintLayout in bind and exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AutoCompleteTextView buyType;

  @NonNull
  public final TextInputLayout buyTypeLayout;

  @NonNull
  public final RadioButton no;

  @NonNull
  public final FontMaterialButton on;

  @NonNull
  public final MaterialButtonToggleGroup operationType;

  @NonNull
  public final AutoCompleteTextView purchasePeriod;

  @NonNull
  public final TextInputLayout purchasePeriodLayout;

  @NonNull
  public final LinearLayout reformLayout;

  @NonNull
  public final RadioGroup renovation;

  @NonNull
  public final FontTextView renovationError;

  @NonNull
  public final FontMaterialButton sm;

  @NonNull
  public final RadioButton yes;

  /**
   * Private so instances exist only after bind has found every view; it stores the references as
   * given and checks nothing.
   */
  private FragmentMortgageRequestStep01Binding(@NonNull ConstraintLayout rootView,
      @NonNull AutoCompleteTextView buyType, @NonNull TextInputLayout buyTypeLayout,
      @NonNull RadioButton no, @NonNull FontMaterialButton on,
      @NonNull MaterialButtonToggleGroup operationType,
      @NonNull AutoCompleteTextView purchasePeriod,
      @NonNull TextInputLayout purchasePeriodLayout, @NonNull LinearLayout reformLayout,
      @NonNull RadioGroup renovation, @NonNull FontTextView renovationError,
      @NonNull FontMaterialButton sm, @NonNull RadioButton yes) {
    this.rootView = rootView;
    this.buyType = buyType;
    this.buyTypeLayout = buyTypeLayout;
    this.no = no;
    this.on = on;
    this.operationType = operationType;
    this.purchasePeriod = purchasePeriod;
    this.purchasePeriodLayout = purchasePeriodLayout;
    this.reformLayout = reformLayout;
    this.renovation = renovation;
    this.renovationError = renovationError;
    this.sm = sm;
    this.yes = yes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMortgageRequestStep01Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the root gets no layout params from a parent and
    // is added to no view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMortgageRequestStep01Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false and attaches by hand below. Passing parent still
    // lets the inflater build the root's layout params from it.
    View root = inflater.inflate(R.layout.fragment_mortgage_request_step01, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so if bind throws, the root stays inside parent.
    return bind(root);
  }

  @NonNull
  public static FragmentMortgageRequestStep01Binding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and is reported by its id below.
    int id;
    // id always holds the id of the latest lookup, so the code after the block names exactly the
    // view that came back null. Only the first missing view in this order is reported.
    missingId: {
      id = R.id.buyType;
      // findChildViewById returns null instead of throwing when no child has this id, which is
      // what each check below relies on.
      AutoCompleteTextView buyType = ViewBindings.findChildViewById(rootView, id);
      if (buyType == null) {
        break missingId;
      }

      id = R.id.buyTypeLayout;
      TextInputLayout buyTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (buyTypeLayout == null) {
        break missingId;
      }

      id = R.id.no;
      RadioButton no = ViewBindings.findChildViewById(rootView, id);
      if (no == null) {
        break missingId;
      }

      id = R.id.on;
      FontMaterialButton on = ViewBindings.findChildViewById(rootView, id);
      if (on == null) {
        break missingId;
      }

      id = R.id.operationType;
      MaterialButtonToggleGroup operationType = ViewBindings.findChildViewById(rootView, id);
      if (operationType == null) {
        break missingId;
      }

      id = R.id.purchasePeriod;
      AutoCompleteTextView purchasePeriod = ViewBindings.findChildViewById(rootView, id);
      if (purchasePeriod == null) {
        break missingId;
      }

      id = R.id.purchasePeriodLayout;
      TextInputLayout purchasePeriodLayout = ViewBindings.findChildViewById(rootView, id);
      if (purchasePeriodLayout == null) {
        break missingId;
      }

      id = R.id.reformLayout;
      LinearLayout reformLayout = ViewBindings.findChildViewById(rootView, id);
      if (reformLayout == null) {
        break missingId;
      }

      id = R.id.renovation;
      // The group and the views below are each looked up by id on their own, so every one of them
      // needs its own id in the layout.
      RadioGroup renovation = ViewBindings.findChildViewById(rootView, id);
      if (renovation == null) {
        break missingId;
      }

      id = R.id.renovationError;
      FontTextView renovationError = ViewBindings.findChildViewById(rootView, id);
      if (renovationError == null) {
        break missingId;
      }

      id = R.id.sm;
      FontMaterialButton sm = ViewBindings.findChildViewById(rootView, id);
      if (sm == null) {
        break missingId;
      }

      id = R.id.yes;
      RadioButton yes = ViewBindings.findChildViewById(rootView, id);
      if (yes == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout. A layout whose top view has another type would throw
      // ClassCastException here, even with every child found.
      return new FragmentMortgageRequestStep01Binding((ConstraintLayout) rootView, buyType,
          buyTypeLayout, no, on, operationType, purchasePeriod, purchasePeriodLayout, reformLayout,
          renovation, renovationError, sm, yes);
    }
    // Turns the numeric id into its resource name, so the message names the view instead of giving
    // a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a plain NullPointerException, not a custom type, when the layout lacks a
    // required view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
