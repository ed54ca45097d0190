/*
 * Binds eleven views of the view_pta_cedula_habitabilidad layout under a LinearLayout root: two
 * FontRadioButtons, a RadioGroup, a TextInputEditText, a TextInputLayout, a MaterialCheckBox, a
 * ConstraintLayout and four FontTextViews. Views come from inflate, which calls bind, or from bind
 * on a view that is already inflated. bind returns an instance only after all eleven ids resolve,
 * so every public field is non-null. Because the fields have mixed types, a layout that puts one
 * of these ids on a different class fails at that assignment with ClassCastException rather than
 * with the missing-view error.
 */
package com.veldadex.pisos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.veldadex.pisos.R;
import com.veldadex.pisos.ui.view.font.FontRadioButton;
import com.veldadex.pisos.ui.view.font.FontTextView;

public final class ViewPtaCedulaHabitabilidadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontRadioButton cedulaHabitabilidadAvailable;

  @NonNull
  public final FontRadioButton cedulaHabitabilidadInProcess;

  @NonNull
  public final FontTextView cedulaHabitabilidadMoreInfo;

  /**
   * Bound separately from the two radio buttons: bind finds the buttons by their own ids from the
   * root, not through this group.
   */
  @NonNull
  public final RadioGroup cedulaHabitabilidadOptions;

  @NonNull
  public final TextInputEditText cedulaHabitabilidadReference;

  /**
   * The edit text and this layout are two separate lookups; both must be present even though they
   * are used together.
   */
  @NonNull
  public final TextInputLayout cedulaHabitabilidadReferenceLayout;

  @NonNull
  public final MaterialCheckBox cedulaHabitabilidadResponsibilityCheckbox;

  @NonNull
  public final FontTextView cedulaHabitabilidadResponsibilityError;

  @NonNull
  public final ConstraintLayout cedulaHabitabilidadResponsibilitySection;

  @NonNull
  public final FontTextView cedulaHabitabilidadResponsibilityText;

  @NonNull
  public final FontTextView cedulaHabitabilidadStatusError;

  /**
   * Private, so only bind constructs it. Several parameters share the FontTextView or
   * FontRadioButton type, so swapping two of them in bind's call would still compile but bind the
   * wrong views.
   */
  private ViewPtaCedulaHabitabilidadBinding(@NonNull LinearLayout rootView,
      @NonNull FontRadioButton cedulaHabitabilidadAvailable,
      @NonNull FontRadioButton cedulaHabitabilidadInProcess,
      @NonNull FontTextView cedulaHabitabilidadMoreInfo,
      @NonNull RadioGroup cedulaHabitabilidadOptions,
      @NonNull TextInputEditText cedulaHabitabilidadReference,
      @NonNull TextInputLayout cedulaHabitabilidadReferenceLayout,
      @NonNull MaterialCheckBox cedulaHabitabilidadResponsibilityCheckbox,
      @NonNull FontTextView cedulaHabitabilidadResponsibilityError,
      @NonNull ConstraintLayout cedulaHabitabilidadResponsibilitySection,
      @NonNull FontTextView cedulaHabitabilidadResponsibilityText,
      @NonNull FontTextView cedulaHabitabilidadStatusError) {
    this.rootView = rootView;
    this.cedulaHabitabilidadAvailable = cedulaHabitabilidadAvailable;
    this.cedulaHabitabilidadInProcess = cedulaHabitabilidadInProcess;
    this.cedulaHabitabilidadMoreInfo = cedulaHabitabilidadMoreInfo;
    this.cedulaHabitabilidadOptions = cedulaHabitabilidadOptions;
    this.cedulaHabitabilidadReference = cedulaHabitabilidadReference;
    this.cedulaHabitabilidadReferenceLayout = cedulaHabitabilidadReferenceLayout;
    this.cedulaHabitabilidadResponsibilityCheckbox = cedulaHabitabilidadResponsibilityCheckbox;
    this.cedulaHabitabilidadResponsibilityError = cedulaHabitabilidadResponsibilityError;
    this.cedulaHabitabilidadResponsibilitySection = cedulaHabitabilidadResponsibilitySection;
    this.cedulaHabitabilidadResponsibilityText = cedulaHabitabilidadResponsibilityText;
    this.cedulaHabitabilidadStatusError = cedulaHabitabilidadStatusError;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPtaCedulaHabitabilidadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPtaCedulaHabitabilidadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the result is the layout's root; parent, if given, only
    // provides layout params, and is dereferenced below only when attachToParent is true.
    View root = inflater.inflate(R.layout.view_pta_cedula_habitabilidad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must itself be a LinearLayout; the cast happens only after all eleven lookups pass.
   */
  @NonNull
  public static ViewPtaCedulaHabitabilidadBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checked in field order; with several ids missing, the message names the first in this
      // sequence, for example cedulaHabitabilidadAvailable before cedulaHabitabilidadStatusError.
      id = R.id.cedulaHabitabilidadAvailable;
      FontRadioButton cedulaHabitabilidadAvailable = ViewBindings.findChildViewById(rootView, id);
      if (cedulaHabitabilidadAvailable == null) {
        break missingId;
      }

      id = R.id.cedulaHabitabilidadInProcess;
      FontRadioButton cedulaHabitabilidadInProcess = ViewBindings.findChildViewById(rootView, id);
      if (cedulaHabitabilidadInProcess == null) {
        break missingId;
      }

      id = R.id.cedulaHabitabilidadMoreInfo;
      FontTextView cedulaHabitabilidadMoreInfo = ViewBindings.findChildViewById(rootView, id);
      if (cedulaHabitabilidadMoreInfo == null) {
        break missingId;
      }

      id = R.id.cedulaHabitabilidadOptions;
      // The lookup is generic, so the type check happens at this assignment: an id that is present
      // on a view other than a RadioGroup throws ClassCastException here and never reaches the
      // break.
      RadioGroup cedulaHabitabilidadOptions = ViewBindings.findChildViewById(rootView, id);
      if (cedulaHabitabilidadOptions == null) {
        break missingId;
      }

      id = R.id.cedulaHabitabilidadReference;
      TextInputEditText cedulaHabitabilidadReference = ViewBindings.findChildViewById(rootView, id);
      if (cedulaHabitabilidadReference == null) {
        break missingId;
      }

      id = R.id.cedulaHabitabilidadReferenceLayout;
      TextInputLayout cedulaHabitabilidadReferenceLayout = ViewBindings.findChildViewById(rootView, id);
      if (cedulaHabitabilidadReferenceLayout == null) {
        break missingId;
      }

      id = R.id.cedulaHabitabilidadResponsibilityCheckbox;
      MaterialCheckBox cedulaHabitabilidadResponsibilityCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (cedulaHabitabilidadResponsibilityCheckbox == null) {
        break missingId;
      }

      id = R.id.cedulaHabitabilidadResponsibilityError;
      FontTextView cedulaHabitabilidadResponsibilityError = ViewBindings.findChildViewById(rootView, id);
      if (cedulaHabitabilidadResponsibilityError == null) {
        break missingId;
      }

      id = R.id.cedulaHabitabilidadResponsibilitySection;
      ConstraintLayout cedulaHabitabilidadResponsibilitySection = ViewBindings.findChildViewById(rootView, id);
      if (cedulaHabitabilidadResponsibilitySection == null) {
        break missingId;
      }

      id = R.id.cedulaHabitabilidadResponsibilityText;
      FontTextView cedulaHabitabilidadResponsibilityText = ViewBindings.findChildViewById(rootView, id);
      if (cedulaHabitabilidadResponsibilityText == null) {
        break missingId;
      }

      id = R.id.cedulaHabitabilidadStatusError;
      FontTextView cedulaHabitabilidadStatusError = ViewBindings.findChildViewById(rootView, id);
      if (cedulaHabitabilidadStatusError == null) {
        break missingId;
      }

      // Only reached when every lookup found its view; no field can be null past this point.
      return new ViewPtaCedulaHabitabilidadBinding((LinearLayout) rootView,
          cedulaHabitabilidadAvailable, cedulaHabitabilidadInProcess, cedulaHabitabilidadMoreInfo,
          cedulaHabitabilidadOptions, cedulaHabitabilidadReference,
          cedulaHabitabilidadReferenceLayout, cedulaHabitabilidadResponsibilityCheckbox,
          cedulaHabitabilidadResponsibilityError, cedulaHabitabilidadResponsibilitySection,
          cedulaHabitabilidadResponsibilityText, cedulaHabitabilidadStatusError);
    }
    // Reached only through a break; the id left in id is turned into its full resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
