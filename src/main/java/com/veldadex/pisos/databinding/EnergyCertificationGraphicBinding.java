/*
 * Binds the energy_certification_graphic layout: a LinearLayout root holding one required
 * FontTextView. inflate builds the view tree and then calls bind, which looks that view up by id
 * and throws if it is missing.
 */
package com.veldadex.pisos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veldadex.pisos.R;
import com.veldadex.pisos.ui.view.font.FontTextView;

public final class EnergyCertificationGraphicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontTextView showEnergyCertificationLabel;

  private EnergyCertificationGraphicBinding(@NonNull LinearLayout rootView,
      @NonNull FontTextView showEnergyCertificationLabel) {
    this.rootView = rootView;
    this.showEnergyCertificationLabel = showEnergyCertificationLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EnergyCertificationGraphicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EnergyCertificationGraphicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout parameters during inflation. Attaching to it is done next and
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.energy_certification_graphic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EnergyCertificationGraphicBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block is left early when the label is missing and falls through to the throw.
    // On success, bind returns from inside the block.
    missingId: {
      id = R.id.show_energy_certification_label;
      // findViewById searches the root and all its descendants. Assigning the result to
      // FontTextView throws ClassCastException if the view with this id is of another class.
      FontTextView showEnergyCertificationLabel = rootView.findViewById(id);
      if (showEnergyCertificationLabel == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException.
      return new EnergyCertificationGraphicBinding((LinearLayout) rootView,
          showEnergyCertificationLabel);
    }
    // The message names the id in package:type/entry form, ending in
    // id/show_energy_certification_label.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
