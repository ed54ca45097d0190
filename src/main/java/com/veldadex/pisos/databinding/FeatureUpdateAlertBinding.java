/*
 * Binds the feature_update_alert layout, whose root is itself a FontButton. bind checks only for
 * null and exposes that one button twice, as the root and as featureName.
 */
package com.veldadex.pisos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veldadex.pisos.R;
import com.veldadex.pisos.ui.view.font.FontButton;

public final class FeatureUpdateAlertBinding implements ViewBinding {
  @NonNull
  private final FontButton rootView;

  @NonNull
  public final FontButton featureName;

  private FeatureUpdateAlertBinding(@NonNull FontButton rootView,
      @NonNull FontButton featureName) {
    this.rootView = rootView;
    this.featureName = featureName;
  }

  @Override
  @NonNull
  public FontButton getRoot() {
    return rootView;
  }

  @NonNull
  public static FeatureUpdateAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeatureUpdateAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters during inflation. Attaching is done by hand next
    // and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.feature_update_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeatureUpdateAlertBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There is no lookup: featureName is the root view itself. Both fields refer to one object, so
    // changes made through featureName show on getRoot's view too.
    FontButton featureName = (FontButton) rootView;

    return new FeatureUpdateAlertBinding((FontButton) rootView, featureName);
  }
}
