/*
 * Binds the feature_table layout, a LinearLayout root holding a title FontTextView, an infoEnergy
 * FontTextView and a TableLayout, to typed final fields. Both inflate overloads lead into bind.
 * bind checks the three children in order and returns a binding only when all of them are present;
 * otherwise it throws naming the first absent id.
 */
package com.veldadex.pisos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldadex.pisos.R;
import com.veldadex.pisos.ui.view.font.FontTextView;

public final class FeatureTableBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontTextView featureTableTitle;

  @NonNull
  public final FontTextView infoEnergy;

  @NonNull
  public final TableLayout table;

  private FeatureTableBinding(@NonNull LinearLayout rootView,
      @NonNull FontTextView featureTableTitle, @NonNull FontTextView infoEnergy,
      @NonNull TableLayout table) {
    this.rootView = rootView;
    this.featureTableTitle = featureTableTitle;
    this.infoEnergy = infoEnergy;
    this.table = table;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeatureTableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeatureTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is always told not to attach: the parent only shapes the layout params, and adding
    // to it happens in the next step, which needs a non-null parent.
    View root = inflater.inflate(R.layout.feature_table, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeatureTableBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out of the labelled block with its id.
    int id;
    missingId: {
      // Lookups run title, then infoEnergy, then table. With both infoEnergy and table missing,
      // the message names infoEnergy.
      id = R.id.featureTableTitle;
      FontTextView featureTableTitle = ViewBindings.findChildViewById(rootView, id);
      if (featureTableTitle == null) {
        break missingId;
      }

      id = R.id.infoEnergy;
      FontTextView infoEnergy = ViewBindings.findChildViewById(rootView, id);
      if (infoEnergy == null) {
        break missingId;
      }

      id = R.id.table;
      // The result is assigned as a TableLayout, so a view with this id but of another type fails
      // with ClassCastException rather than the missing-view error.
      TableLayout table = ViewBindings.findChildViewById(rootView, id);
      if (table == null) {
        break missingId;
      }

      // The root is cast only after all children are found, so a non-LinearLayout root whose
      // children are all present throws ClassCastException here.
      return new FeatureTableBinding((LinearLayout) rootView, featureTableTitle, infoEnergy, table);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
