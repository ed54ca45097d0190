/*
 * Gives typed access to the five views of the bottom_sheet_location layout: an error text, a text
 * field with its input wrapper, a list, and the root itself. inflate builds the tree and hands the
 * root to bind. bind finds four children by id and uses the root directly as the fifth, then
 * either builds the binding or throws, naming the first missing id.
 */
package com.veldadex.pisos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.veldadex.pisos.R;
import com.veldadex.pisos.ui.view.font.FontTextView;

/**
 * Created only by bind, so every field is filled and set once.
 */
public final class BottomSheetLocationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontTextView errorSuggestLocation;

  @NonNull
  public final AutoCompleteTextView location;

  @NonNull
  public final TextInputLayout locationTextInput;

  @NonNull
  public final LinearLayout sheetConstraintLayout;

  @NonNull
  public final RecyclerView suggestLocation;

  private BottomSheetLocationBinding(@NonNull LinearLayout rootView,
      @NonNull FontTextView errorSuggestLocation, @NonNull AutoCompleteTextView location,
      @NonNull TextInputLayout locationTextInput, @NonNull LinearLayout sheetConstraintLayout,
      @NonNull RecyclerView suggestLocation) {
    this.rootView = rootView;
    this.errorSuggestLocation = errorSuggestLocation;
    this.location = location;
    this.locationTextInput = locationTextInput;
    this.sheetConstraintLayout = sheetConstraintLayout;
    this.suggestLocation = suggestLocation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is kept out of the inflater call; a given parent only shapes the root's layout
    // params, and addView does the attaching.
    View root = inflater.inflate(R.layout.bottom_sheet_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetLocationBinding bind(@NonNull View rootView) {
    // Each lookup records its id, so the first missing view can be named in the exception.
    int id;
    // A break leaves this block at the first failed lookup with that view's id still in id; the
    // return is reached only when all four are found.
    missingId: {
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
      // The TextInputLayout and the AutoCompleteTextView under it are bound as two separate
      // fields, so each lookup can fail on its own.
      TextInputLayout locationTextInput = ViewBindings.findChildViewById(rootView, id);
      if (locationTextInput == null) {
        break missingId;
      }

      // sheetConstraintLayout is the root itself, cast instead of looked up. It can never be the
      // missing view, and getRoot() returns the same object.
      LinearLayout sheetConstraintLayout = (LinearLayout) rootView;

      id = R.id.suggestLocation;
      RecyclerView suggestLocation = ViewBindings.findChildViewById(rootView, id);
      if (suggestLocation == null) {
        break missingId;
      }

      return new BottomSheetLocationBinding((LinearLayout) rootView, errorSuggestLocation, location,
          locationTextInput, sheetConstraintLayout, suggestLocation);
    }
    // For example, a missing suggestLocation produces the message ending in
    // com.veldadex.pisos:id/suggestLocation.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
