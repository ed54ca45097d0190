/*
 * Binds spinner_home, whose whole layout is one FontTextView exposed as text1 and as the root. The
 * one-argument inflate passes a null parent and no attach, so the view gets no parent layout
 * params; the three-argument form uses parent for params and attaches only on request.
 */
package com.veldadex.pisos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veldadex.pisos.R;
import com.veldadex.pisos.ui.view.font.FontTextView;

public final class SpinnerHomeBinding implements ViewBinding {
  @NonNull
  private final FontTextView rootView;

  @NonNull
  public final FontTextView text1;

  private SpinnerHomeBinding(@NonNull FontTextView rootView, @NonNull FontTextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public FontTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.spinner_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerHomeBinding bind(@NonNull View rootView) {
    // Rejects a null view up front with a NullPointerException naming the parameter, before the
    // cast below can run.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FontTextView text1 = (FontTextView) rootView;

    return new SpinnerHomeBinding((FontTextView) rootView, text1);
  }
}
