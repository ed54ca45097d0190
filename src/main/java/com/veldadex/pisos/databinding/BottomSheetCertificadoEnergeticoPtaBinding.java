/*
 * Holds typed references to the views of the bottom_sheet_certificado_energetico_pta layout, whose
 * root must be a LinearLayout. Both inflate overloads inflate that layout, can add it to a parent,
 * and pass the root to bind. bind finds each required child by ID and builds the holder through
 * the private constructor. Callers then read the public final fields or getRoot. A holder exists
 * only when every lookup succeeded, because bind throws rather than return one with missing views,
 * so every field is non-null.
 */
package com.veldadex.pisos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldadex.pisos.R;
import com.veldadex.pisos.ui.view.font.FontTextView;

public final class BottomSheetCertificadoEnergeticoPtaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ceA;

  @NonNull
  public final ImageView ceB;

  @NonNull
  public final ImageView ceC;

  @NonNull
  public final ImageView ceD;

  @NonNull
  public final ImageView ceE;

  @NonNull
  public final ImageView ceF;

  @NonNull
  public final ImageView ceG;

  @NonNull
  public final ImageView close;

  @NonNull
  public final NestedScrollView descriptionLayout;

  @NonNull
  public final LinearLayout energyCertificationCollapse;

  /**
   * Not found by ID. bind casts the root itself, so this is the same LinearLayout that getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout sheetConstraintLayout;

  @NonNull
  public final FontTextView title;

  private BottomSheetCertificadoEnergeticoPtaBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ceA, @NonNull ImageView ceB, @NonNull ImageView ceC,
      @NonNull ImageView ceD, @NonNull ImageView ceE, @NonNull ImageView ceF,
      @NonNull ImageView ceG, @NonNull ImageView close, @NonNull NestedScrollView descriptionLayout,
      @NonNull LinearLayout energyCertificationCollapse, @NonNull LinearLayout sheetConstraintLayout,
      @NonNull FontTextView title) {
    this.rootView = rootView;
    this.ceA = ceA;
    this.ceB = ceB;
    this.ceC = ceC;
    this.ceD = ceD;
    this.ceE = ceE;
    this.ceF = ceF;
    this.ceG = ceG;
    this.close = close;
    this.descriptionLayout = descriptionLayout;
    this.energyCertificationCollapse = energyCertificationCollapse;
    this.sheetConstraintLayout = sheetConstraintLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetCertificadoEnergeticoPtaBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout parameters from a container and is not
    // attached to any view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetCertificadoEnergeticoPtaBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the new root view and not the parent. The parent,
    // if given, still supplies layout parameters. Attaching is done by hand below.
    View root = inflater.inflate(R.layout.bottom_sheet_certificado_energetico_pta, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true. In that case a null parent throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetCertificadoEnergeticoPtaBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one ends the lookup with its ID.
    int id;
    // The lookup order decides which ID is reported. If both ce_a and title are absent, only
    // ce_a's name reaches the exception message.
    missingId: {
      id = R.id.ce_a;
      ImageView ceA = ViewBindings.findChildViewById(rootView, id);
      if (ceA == null) {
        break missingId;
      }

      id = R.id.ce_b;
      ImageView ceB = ViewBindings.findChildViewById(rootView, id);
      if (ceB == null) {
        break missingId;
      }

      id = R.id.ce_c;
      ImageView ceC = ViewBindings.findChildViewById(rootView, id);
      if (ceC == null) {
        break missingId;
      }

      id = R.id.ce_d;
      ImageView ceD = ViewBindings.findChildViewById(rootView, id);
      if (ceD == null) {
        break missingId;
      }

      id = R.id.ce_e;
      ImageView ceE = ViewBindings.findChildViewById(rootView, id);
      if (ceE == null) {
        break missingId;
      }

      id = R.id.ce_f;
      ImageView ceF = ViewBindings.findChildViewById(rootView, id);
      if (ceF == null) {
        break missingId;
      }

      id = R.id.ce_g;
      ImageView ceG = ViewBindings.findChildViewById(rootView, id);
      if (ceG == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.descriptionLayout;
      NestedScrollView descriptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (descriptionLayout == null) {
        break missingId;
      }

      id = R.id.energy_certification_collapse;
      LinearLayout energyCertificationCollapse = ViewBindings.findChildViewById(rootView, id);
      if (energyCertificationCollapse == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout. id still holds
      // energy_certification_collapse here, but this step never breaks out, so that value is not
      // reported.
      LinearLayout sheetConstraintLayout = (LinearLayout) rootView;

      id = R.id.title;
      FontTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only after every lookup returned a view, so the constructor receives no nulls.
      return new BottomSheetCertificadoEnergeticoPtaBinding((LinearLayout) rootView, ceA, ceB, ceC,
          ceD, ceE, ceF, ceG, close, descriptionLayout, energyCertificationCollapse,
          sheetConstraintLayout, title);
    }
    // id holds the first ID whose lookup returned null, and getResourceName turns it into a
    // readable package:type/entry name. The label and this local variable can share a name because
    // Java keeps labels and variables in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
