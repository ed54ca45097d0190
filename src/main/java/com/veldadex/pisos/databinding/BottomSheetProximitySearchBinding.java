/*
 * Binds the views of R.layout.bottom_sheet_proximity_search to typed fields. These are an
 * autocomplete text field inside a TextInputLayout, a RecyclerView, a Material Slider, a
 * RadioGroup with three RadioButtons, text views, layouts and a ProgressBar. The inflate overloads
 * build the tree and pass its root to bind, which looks up seventeen children by id in a fixed
 * order, casts the root, and passes everything to the private constructor. The first child that
 * cannot be found stops binding with a NullPointerException naming its id, so a returned instance
 * never holds a null view.
 */
package com.veldadex.pisos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.slider.Slider;
import com.google.android.material.textfield.TextInputLayout;
import com.veldadex.pisos.R;
import com.veldadex.pisos.ui.view.font.FontTextView;

public final class BottomSheetProximitySearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView actionButton;

  @NonNull
  public final RelativeLayout actionButtonLayout;

  @NonNull
  public final NestedScrollView descriptionLayout;

  @NonNull
  public final FontTextView errorSuggestLocation;

  @NonNull
  public final AutoCompleteTextView location;

  @NonNull
  public final TextInputLayout locationTextInput;

  @NonNull
  public final FrameLayout moreInfoLayout;

  @NonNull
  public final LinearLayout nonLocationContent;

  @NonNull
  public final TextView proximitySearchAlternateLocation;

  @NonNull
  public final Slider proximitySearchDistanceSlider;

  @NonNull
  public final RadioGroup proximitySearchRadioGroup;

  /**
   * radioBicycle, radioCar and radioWalk are each searched for from the root view rather than from
   * inside proximitySearchRadioGroup, and each lookup is checked separately.
   */
  @NonNull
  public final RadioButton radioBicycle;

  @NonNull
  public final RadioButton radioCar;

  @NonNull
  public final RadioButton radioWalk;

  /**
   * Same reference as the root view; bind casts the root rather than searching for it.
   */
  @NonNull
  public final ConstraintLayout sheetConstraintLayout;

  @NonNull
  public final RecyclerView suggestLocation;

  @NonNull
  public final FontTextView title;

  @NonNull
  public final ProgressBar viewLoading;

  /**
   * Private, so only bind creates instances, and only after null-checking each of the seventeen
   * looked-up views.
   */
  private BottomSheetProximitySearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView actionButton, @NonNull RelativeLayout actionButtonLayout,
      @NonNull NestedScrollView descriptionLayout, @NonNull FontTextView errorSuggestLocation,
      @NonNull AutoCompleteTextView location, @NonNull TextInputLayout locationTextInput,
      @NonNull FrameLayout moreInfoLayout, @NonNull LinearLayout nonLocationContent,
      @NonNull TextView proximitySearchAlternateLocation,
      @NonNull Slider proximitySearchDistanceSlider, @NonNull RadioGroup proximitySearchRadioGroup,
      @NonNull RadioButton radioBicycle, @NonNull RadioButton radioCar,
      @NonNull RadioButton radioWalk, @NonNull ConstraintLayout sheetConstraintLayout,
      @NonNull RecyclerView suggestLocation, @NonNull FontTextView title,
      @NonNull ProgressBar viewLoading) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.actionButtonLayout = actionButtonLayout;
    this.descriptionLayout = descriptionLayout;
    this.errorSuggestLocation = errorSuggestLocation;
    this.location = location;
    this.locationTextInput = locationTextInput;
    this.moreInfoLayout = moreInfoLayout;
    this.nonLocationContent = nonLocationContent;
    this.proximitySearchAlternateLocation = proximitySearchAlternateLocation;
    this.proximitySearchDistanceSlider = proximitySearchDistanceSlider;
    this.proximitySearchRadioGroup = proximitySearchRadioGroup;
    this.radioBicycle = radioBicycle;
    this.radioCar = radioCar;
    this.radioWalk = radioWalk;
    this.sheetConstraintLayout = sheetConstraintLayout;
    this.suggestLocation = suggestLocation;
    this.title = title;
    this.viewLoading = viewLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetProximitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetProximitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for it, while attach stays false so the
    // returned view is the layout's own root. The optional addView below does the attaching, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.bottom_sheet_proximity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetProximitySearchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before every search, so a null result breaks out with id naming the first absent
    // view in this order, and the views after it are never searched. For example, if radio_car is
    // missing, the twelve views before it are found and the exception names R.id.radio_car.
    missingId: {
      id = R.id.actionButton;
      TextView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.actionButtonLayout;
      RelativeLayout actionButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionButtonLayout == null) {
        break missingId;
      }

      id = R.id.descriptionLayout;
      NestedScrollView descriptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (descriptionLayout == null) {
        break missingId;
      }

      id = R.id.errorSuggestLocation;
      FontTextView errorSuggestLocation = ViewBindings.findChildViewById(rootView, id);
      if (errorSuggestLocation == null) {
        break missingId;
      }

      id = R.id.location;
      AutoCompleteTextView location = ViewBindings.findChildViewById(rootView, id);
      if (location == null) {
        break missingId;
      }

      id = R.id.locationTextInput;
      TextInputLayout locationTextInput = ViewBindings.findChildViewById(rootView, id);
      if (locationTextInput == null) {
        break missingId;
      }

      id = R.id.moreInfoLayout;
      FrameLayout moreInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (moreInfoLayout == null) {
        break missingId;
      }

      id = R.id.nonLocationContent;
      LinearLayout nonLocationContent = ViewBindings.findChildViewById(rootView, id);
      if (nonLocationContent == null) {
        break missingId;
      }

      // From here on several ids are snake_case while their fields are camelCase, so searching the
      // layout for a field name will not find its id.
      id = R.id.proximity_search_alternate_location;
      TextView proximitySearchAlternateLocation = ViewBindings.findChildViewById(rootView, id);
      if (proximitySearchAlternateLocation == null) {
        break missingId;
      }

      id = R.id.proximity_search_distance_slider;
      Slider proximitySearchDistanceSlider = ViewBindings.findChildViewById(rootView, id);
      if (proximitySearchDistanceSlider == null) {
        break missingId;
      }

      id = R.id.proximity_search_radio_group;
      RadioGroup proximitySearchRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (proximitySearchRadioGroup == null) {
        break missingId;
      }

      id = R.id.radio_bicycle;
      RadioButton radioBicycle = ViewBindings.findChildViewById(rootView, id);
      if (radioBicycle == null) {
        break missingId;
      }

      id = R.id.radio_car;
      RadioButton radioCar = ViewBindings.findChildViewById(rootView, id);
      if (radioCar == null) {
        break missingId;
      }

      id = R.id.radio_walk;
      RadioButton radioWalk = ViewBindings.findChildViewById(rootView, id);
      if (radioWalk == null) {
        break missingId;
      }

      // This cast sits between the radio_walk and suggestLocation searches. A missing view earlier
      // in the order is reported first. A root that is not a ConstraintLayout throws
      // ClassCastException before suggestLocation, title and view_loading are searched.
      ConstraintLayout sheetConstraintLayout = (ConstraintLayout) rootView;

      id = R.id.suggestLocation;
      RecyclerView suggestLocation = ViewBindings.findChildViewById(rootView, id);
      if (suggestLocation == null) {
        break missingId;
      }

      id = R.id.title;
      FontTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.view_loading;
      ProgressBar viewLoading = ViewBindings.findChildViewById(rootView, id);
      if (viewLoading == null) {
        break missingId;
      }

      // rootView is cast again for the constructor. It is the object already held in
      // sheetConstraintLayout, so that field and getRoot return one view.
      return new BottomSheetProximitySearchBinding((ConstraintLayout) rootView, actionButton,
          actionButtonLayout, descriptionLayout, errorSuggestLocation, location, locationTextInput,
          moreInfoLayout, nonLocationContent, proximitySearchAlternateLocation,
          proximitySearchDistanceSlider, proximitySearchRadioGroup, radioBicycle, radioCar,
          radioWalk, sheetConstraintLayout, suggestLocation, title, viewLoading);
    }
    // Only a break reaches here. getResourceName gives the package:type/entry name of the id left
    // by the failed step, and that name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
