/*
 * Binds the row_open_house_date layout, either by inflating it or by taking an already inflated
 * view. It finds four child views by ID and keeps them in final fields next to the
 * ConstraintLayout root. Both inflate overloads end in bind, so an instance exists only once all
 * four views were found. A missing view stops construction with a NullPointerException that names
 * its resource.
 */
package com.veldadex.pisos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldadex.pisos.R;
import com.veldadex.pisos.ui.view.font.FontTextView;

public final class RowOpenHouseDateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FontTextView openHouseDay;

  @NonNull
  public final FontTextView openHouseHours;

  @NonNull
  public final ImageView openHouseImage;

  @NonNull
  public final FontTextView openHouseMonth;

  /**
   * Private, so instances come only from bind, which has already found each argument in the
   * layout.
   */
  private RowOpenHouseDateBinding(@NonNull ConstraintLayout rootView,
      @NonNull FontTextView openHouseDay, @NonNull FontTextView openHouseHours,
      @NonNull ImageView openHouseImage, @NonNull FontTextView openHouseMonth) {
    this.rootView = rootView;
    this.openHouseDay = openHouseDay;
    this.openHouseHours = openHouseHours;
    this.openHouseImage = openHouseImage;
    this.openHouseMonth = openHouseMonth;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowOpenHouseDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowOpenHouseDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view here; parent only supplies layout params, and the
    // attach is done by hand below. With attachToParent true, parent must be non-null, since
    // addView is called on it.
    View root = inflater.inflate(R.layout.row_open_house_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowOpenHouseDateBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block with id still holding that ID. The success path
    // returns inside the block, so code after it runs only after a break.
    missingId: {
      id = R.id.openHouseDay;
      FontTextView openHouseDay = ViewBindings.findChildViewById(rootView, id);
      if (openHouseDay == null) {
        break missingId;
      }

      id = R.id.openHouseHours;
      FontTextView openHouseHours = ViewBindings.findChildViewById(rootView, id);
      if (openHouseHours == null) {
        break missingId;
      }

      id = R.id.openHouseImage;
      ImageView openHouseImage = ViewBindings.findChildViewById(rootView, id);
      if (openHouseImage == null) {
        break missingId;
      }

      id = R.id.openHouseMonth;
      FontTextView openHouseMonth = ViewBindings.findChildViewById(rootView, id);
      if (openHouseMonth == null) {
        break missingId;
      }

      // The cast needs the layout root to be a ConstraintLayout; any other root type throws a
      // ClassCastException here.
      return new RowOpenHouseDateBinding((ConstraintLayout) rootView, openHouseDay, openHouseHours,
          openHouseImage, openHouseMonth);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
