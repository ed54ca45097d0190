/*
 * Binds the row_location_drill layout: bind finds the current and level text views inside the
 * RelativeLayout root and wraps them with the root, and both inflate overloads build the tree and
 * delegate to bind.
 */
package com.veldadex.pisos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldadex.pisos.R;
import com.veldadex.pisos.ui.view.font.FontTextView;

public final class RowLocationDrillBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FontTextView current;

  @NonNull
  public final FontTextView level;

  /**
   * The root itself, not a child; bind assigns it from the cast rootView.
   */
  @NonNull
  public final RelativeLayout text1;

  private RowLocationDrillBinding(@NonNull RelativeLayout rootView, @NonNull FontTextView current,
      @NonNull FontTextView level, @NonNull RelativeLayout text1) {
    this.rootView = rootView;
    this.current = current;
    this.level = level;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowLocationDrillBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowLocationDrillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_location_drill, parent, false);
    // addView needs a non-null parent here, since the inflater was told not to attach.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowLocationDrillBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id at the failed lookup, R.id.current or R.id.level, for the error message
    // below.
    missingId: {
      id = R.id.current;
      FontTextView current = ViewBindings.findChildViewById(rootView, id);
      if (current == null) {
        break missingId;
      }

      id = R.id.level;
      FontTextView level = ViewBindings.findChildViewById(rootView, id);
      if (level == null) {
        break missingId;
      }

      // Reached only when both views exist, so a missing view is reported before a wrong root type
      // raises ClassCastException.
      RelativeLayout text1 = (RelativeLayout) rootView;

      return new RowLocationDrillBinding((RelativeLayout) rootView, current, level, text1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
