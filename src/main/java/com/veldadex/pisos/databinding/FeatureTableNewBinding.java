/*
 * Binds the feature_table_new layout, whose LinearLayout root contains a Material ChipGroup, a
 * title FontTextView and a LinearLayout named table, to typed fields. Views come either from
 * inflating that layout or from an existing view passed to bind. Both paths end in bind, which
 * resolves the children by id and throws when one is absent.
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

import com.google.android.material.chip.ChipGroup;
import com.veldadex.pisos.R;
import com.veldadex.pisos.ui.view.font.FontTextView;

public final class FeatureTableNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ChipGroup chipGroup;

  @NonNull
  public final FontTextView featureTableTitle;

  /**
   * Unlike the table field in FeatureTableBinding, this one is a plain LinearLayout, so code that
   * expects a TableLayout cannot take it.
   */
  @NonNull
  public final LinearLayout table;

  private FeatureTableNewBinding(@NonNull LinearLayout rootView, @NonNull ChipGroup chipGroup,
      @NonNull FontTextView featureTableTitle, @NonNull LinearLayout table) {
    this.rootView = rootView;
    this.chipGroup = chipGroup;
    this.featureTableTitle = featureTableTitle;
    this.table = table;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeatureTableNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach; use the three-argument overload when layout params from
    // a container matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeatureTableNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching. When attachToParent is true, the root is
    // added by hand below, which fails if parent is null.
    View root = inflater.inflate(R.layout.feature_table_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeatureTableNewBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out of the labelled block with its id.
    int id;
    missingId: {
      // The chip group is checked first, so its id is the one named when it and other children are
      // missing together.
      id = R.id.chipGroup;
      ChipGroup chipGroup = ViewBindings.findChildViewById(rootView, id);
      if (chipGroup == null) {
        break missingId;
      }

      id = R.id.featureTableTitle;
      FontTextView featureTableTitle = ViewBindings.findChildViewById(rootView, id);
      if (featureTableTitle == null) {
        break missingId;
      }

      id = R.id.table;
      LinearLayout table = ViewBindings.findChildViewById(rootView, id);
      if (table == null) {
        break missingId;
      }

      return new FeatureTableNewBinding((LinearLayout) rootView, chipGroup, featureTableTitle,
          table);
    }
    // Reached only through a break, so id still holds the last id assigned, which is the one whose
    // lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
