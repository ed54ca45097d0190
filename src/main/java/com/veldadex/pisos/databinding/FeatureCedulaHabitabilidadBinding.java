/*
 * Binds the feature_cedula_habitabilidad layout, whose LinearLayout root also serves as
 * cedulaHabitabilidadLayout, to a title FontTextView and a value FontTextView. Both inflate
 * overloads funnel into bind. bind takes the layout from the root and looks up the two texts by
 * id, throwing a NullPointerException for the first one that is absent.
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

public final class FeatureCedulaHabitabilidadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView. bind casts the root instead of looking up an id, because the child
   * lookup searches only below the root and could never match the root itself.
   */
  @NonNull
  public final LinearLayout cedulaHabitabilidadLayout;

  @NonNull
  public final FontTextView cedulaHabitabilidadTitle;

  @NonNull
  public final FontTextView cedulaHabitabilidadValue;

  private FeatureCedulaHabitabilidadBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cedulaHabitabilidadLayout,
      @NonNull FontTextView cedulaHabitabilidadTitle,
      @NonNull FontTextView cedulaHabitabilidadValue) {
    this.rootView = rootView;
    this.cedulaHabitabilidadLayout = cedulaHabitabilidadLayout;
    this.cedulaHabitabilidadTitle = cedulaHabitabilidadTitle;
    this.cedulaHabitabilidadValue = cedulaHabitabilidadValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeatureCedulaHabitabilidadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeatureCedulaHabitabilidadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here. With attachToParent true, parent must be
    // non-null for addView.
    View root = inflater.inflate(R.layout.feature_cedula_habitabilidad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeatureCedulaHabitabilidadBinding bind(@NonNull View rootView) {
    int id;
    // The cast runs before either lookup, so a root that is not a LinearLayout throws
    // ClassCastException even if both texts exist.
    missingId: {
      // The root view is itself the layout
      LinearLayout cedulaHabitabilidadLayout = (LinearLayout) rootView;

      id = R.id.cedulaHabitabilidadTitle;
      FontTextView cedulaHabitabilidadTitle = ViewBindings.findChildViewById(rootView, id);
      if (cedulaHabitabilidadTitle == null) {
        break missingId;
      }

      // Reached only if the title was found. A missing value leaves id at cedulaHabitabilidadValue
      // for the message.
      id = R.id.cedulaHabitabilidadValue;
      FontTextView cedulaHabitabilidadValue = ViewBindings.findChildViewById(rootView, id);
      if (cedulaHabitabilidadValue == null) {
        break missingId;
      }

      return new FeatureCedulaHabitabilidadBinding((LinearLayout) rootView,
          cedulaHabitabilidadLayout, cedulaHabitabilidadTitle, cedulaHabitabilidadValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
