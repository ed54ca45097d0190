/*
 * Binds the feature_certificado_energetico layout to a LinearLayout named
 * certificadoEnergeticoLayout and three FontTextViews, all found by id below the LinearLayout
 * root. Both inflate overloads hand the inflated view to bind. bind looks up the four children in
 * order and builds the binding only if all exist; otherwise it throws a NullPointerException
 * naming the first missing id. Here the named layout is a descendant distinct from rootView, not
 * the root itself.
 */
package com.veldadex.pisos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldadex.pisos.R;
import com.veldadex.pisos.ui.view.font.FontTextView;

public final class FeatureCertificadoEnergeticoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by id under the root, so it is a separate view from rootView. A layout whose root alone
   * carries this id would fail to bind.
   */
  @NonNull
  public final LinearLayout certificadoEnergeticoLayout;

  @NonNull
  public final FontTextView certificadoEnergeticoTitle;

  @NonNull
  public final FontTextView showEnergyCertificationContact;

  @NonNull
  public final FontTextView showEnergyCertificationLabel;

  private FeatureCertificadoEnergeticoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout certificadoEnergeticoLayout,
      @NonNull FontTextView certificadoEnergeticoTitle,
      @NonNull FontTextView showEnergyCertificationContact,
      @NonNull FontTextView showEnergyCertificationLabel) {
    this.rootView = rootView;
    this.certificadoEnergeticoLayout = certificadoEnergeticoLayout;
    this.certificadoEnergeticoTitle = certificadoEnergeticoTitle;
    this.showEnergyCertificationContact = showEnergyCertificationContact;
    this.showEnergyCertificationLabel = showEnergyCertificationLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeatureCertificadoEnergeticoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeatureCertificadoEnergeticoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout params. Attaching happens in the next step, and a true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.feature_certificado_energetico, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeatureCertificadoEnergeticoBinding bind(@NonNull View rootView) {
    int id;
    // Each id is assigned before its lookup. If show_energy_certification_label is the only one
    // absent, the first three checks pass and the message names that id.
    missingId: {
      id = R.id.certificadoEnergeticoLayout;
      LinearLayout certificadoEnergeticoLayout = ViewBindings.findChildViewById(rootView, id);
      if (certificadoEnergeticoLayout == null) {
        break missingId;
      }

      id = R.id.certificadoEnergeticoTitle;
      FontTextView certificadoEnergeticoTitle = ViewBindings.findChildViewById(rootView, id);
      if (certificadoEnergeticoTitle == null) {
        break missingId;
      }

      id = R.id.show_energy_certification_contact;
      FontTextView showEnergyCertificationContact = ViewBindings.findChildViewById(rootView, id);
      if (showEnergyCertificationContact == null) {
        break missingId;
      }

      id = R.id.show_energy_certification_label;
      FontTextView showEnergyCertificationLabel = ViewBindings.findChildViewById(rootView, id);
      if (showEnergyCertificationLabel == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout, or this cast throws ClassCastException.
      return new FeatureCertificadoEnergeticoBinding((LinearLayout) rootView,
          certificadoEnergeticoLayout, certificadoEnergeticoTitle, showEnergyCertificationContact,
          showEnergyCertificationLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
