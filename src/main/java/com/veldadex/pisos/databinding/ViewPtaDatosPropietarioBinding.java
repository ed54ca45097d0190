/*
 * Binds three views of view_pta_datos_propietario, two FontTextViews and a MaterialSwitch, under a
 * LinearLayout root, following the same inflate-then-bind path and the same all-or-nothing lookup
 * as the other bindings here.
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

import com.google.android.material.materialswitch.MaterialSwitch;
import com.veldadex.pisos.R;
import com.veldadex.pisos.ui.view.font.FontTextView;

public final class ViewPtaDatosPropietarioBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontTextView datosPropietarioError;

  /**
   * The only view here that is not a text view; the layout's view for this id must be a
   * MaterialSwitch, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final MaterialSwitch datosPropietarioGranTenedorToggle;

  @NonNull
  public final FontTextView datosPropietarioMoreInfo;

  private ViewPtaDatosPropietarioBinding(@NonNull LinearLayout rootView,
      @NonNull FontTextView datosPropietarioError,
      @NonNull MaterialSwitch datosPropietarioGranTenedorToggle,
      @NonNull FontTextView datosPropietarioMoreInfo) {
    this.rootView = rootView;
    this.datosPropietarioError = datosPropietarioError;
    this.datosPropietarioGranTenedorToggle = datosPropietarioGranTenedorToggle;
    this.datosPropietarioMoreInfo = datosPropietarioMoreInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPtaDatosPropietarioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPtaDatosPropietarioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; a non-null parent is needed only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_pta_datos_propietario, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPtaDatosPropietarioBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Looked up first, so when several ids are missing, the error names datosPropietarioError.
      id = R.id.datosPropietarioError;
      FontTextView datosPropietarioError = ViewBindings.findChildViewById(rootView, id);
      if (datosPropietarioError == null) {
        break missingId;
      }

      id = R.id.datosPropietarioGranTenedorToggle;
      MaterialSwitch datosPropietarioGranTenedorToggle = ViewBindings.findChildViewById(rootView, id);
      if (datosPropietarioGranTenedorToggle == null) {
        break missingId;
      }

      id = R.id.datosPropietarioMoreInfo;
      FontTextView datosPropietarioMoreInfo = ViewBindings.findChildViewById(rootView, id);
      if (datosPropietarioMoreInfo == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout only here, after all three lookups have succeeded.
      return new ViewPtaDatosPropietarioBinding((LinearLayout) rootView, datosPropietarioError,
          datosPropietarioGranTenedorToggle, datosPropietarioMoreInfo);
    }
    // Only reached through a break, with id still holding the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
