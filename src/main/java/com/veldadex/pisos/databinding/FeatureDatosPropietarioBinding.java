/*
 * Wraps the feature_datos_propietario layout, whose LinearLayout root holds a title and a value
 * FontTextView, and exposes these views as typed final fields. Callers either inflate the layout
 * through one of the two inflate overloads, both of which end in bind, or call bind on a view that
 * already exists. bind looks up each child by id and either returns a complete binding or throws.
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

public final class FeatureDatosPropietarioBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout datosPropietarioLayout;

  @NonNull
  public final FontTextView datosPropietarioTitle;

  @NonNull
  public final FontTextView datosPropietarioValue;

  private FeatureDatosPropietarioBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout datosPropietarioLayout,
      @NonNull FontTextView datosPropietarioTitle, @NonNull FontTextView datosPropietarioValue) {
    this.rootView = rootView;
    this.datosPropietarioLayout = datosPropietarioLayout;
    this.datosPropietarioTitle = datosPropietarioTitle;
    this.datosPropietarioValue = datosPropietarioValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeatureDatosPropietarioBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeatureDatosPropietarioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params. Attaching is
    // left to the addView call below, so attachToParent true with a null parent ends in a
    // NullPointerException there.
    View root = inflater.inflate(R.layout.feature_datos_propietario, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeatureDatosPropietarioBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out of the labelled block with its id.
    int id;
    missingId: {
      // The cast fails with ClassCastException if the view passed in is not a LinearLayout, and
      // this happens before any child lookup.
      LinearLayout datosPropietarioLayout = (LinearLayout) rootView;

      id = R.id.datosPropietarioTitle;
      FontTextView datosPropietarioTitle = ViewBindings.findChildViewById(rootView, id);
      if (datosPropietarioTitle == null) {
        break missingId;
      }

      id = R.id.datosPropietarioValue;
      FontTextView datosPropietarioValue = ViewBindings.findChildViewById(rootView, id);
      if (datosPropietarioValue == null) {
        break missingId;
      }

      return new FeatureDatosPropietarioBinding((LinearLayout) rootView, datosPropietarioLayout,
          datosPropietarioTitle, datosPropietarioValue);
    }
    // The full resource name goes into the message, for example
    // com.veldadex.pisos:id/datosPropietarioValue when only that child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
