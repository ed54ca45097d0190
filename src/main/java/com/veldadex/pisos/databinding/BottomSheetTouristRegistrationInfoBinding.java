/*
 * Binds the views of R.layout.bottom_sheet_tourist_registration_info to typed fields, with a
 * ConstraintLayout as the root. The inflate overloads build the tree and pass its root to bind,
 * which finds four children by id, casts the root, and hands them to the private constructor. The
 * first child bind cannot find ends binding with a NullPointerException naming that id.
 */
package com.veldadex.pisos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldadex.pisos.R;
import com.veldadex.pisos.ui.view.font.FontTextView;

public final class BottomSheetTouristRegistrationInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView close;

  /**
   * Filled by bind with the root view itself, so it is the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout sheetConstraintLayout;

  @NonNull
  public final FontTextView touristRegistrationDescription;

  @NonNull
  public final NestedScrollView touristRegistrationLayout;

  @NonNull
  public final FontTextView touristRegistrationTitle;

  /**
   * Private: only bind creates instances, after each looked-up view has been null-checked.
   */
  private BottomSheetTouristRegistrationInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView close, @NonNull ConstraintLayout sheetConstraintLayout,
      @NonNull FontTextView touristRegistrationDescription,
      @NonNull NestedScrollView touristRegistrationLayout,
      @NonNull FontTextView touristRegistrationTitle) {
    this.rootView = rootView;
    this.close = close;
    this.sheetConstraintLayout = sheetConstraintLayout;
    this.touristRegistrationDescription = touristRegistrationDescription;
    this.touristRegistrationLayout = touristRegistrationLayout;
    this.touristRegistrationTitle = touristRegistrationTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetTouristRegistrationInfoBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetTouristRegistrationInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params, because attach is always false here. The optional
    // addView below attaches the root, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.bottom_sheet_tourist_registration_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetTouristRegistrationInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each search, so a null result breaks out with id naming the first missing
    // view in this order. For example, if close and touristRegistrationDescription exist but
    // touristRegistrationLayout does not, the exception names R.id.touristRegistrationLayout.
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      // The cast comes right after the close lookup. A missing close is reported first; otherwise
      // a root that is not a ConstraintLayout throws ClassCastException before the other three
      // searches.
      ConstraintLayout sheetConstraintLayout = (ConstraintLayout) rootView;

      id = R.id.touristRegistrationDescription;
      FontTextView touristRegistrationDescription = ViewBindings.findChildViewById(rootView, id);
      if (touristRegistrationDescription == null) {
        break missingId;
      }

      id = R.id.touristRegistrationLayout;
      NestedScrollView touristRegistrationLayout = ViewBindings.findChildViewById(rootView, id);
      if (touristRegistrationLayout == null) {
        break missingId;
      }

      id = R.id.touristRegistrationTitle;
      FontTextView touristRegistrationTitle = ViewBindings.findChildViewById(rootView, id);
      if (touristRegistrationTitle == null) {
        break missingId;
      }

      return new BottomSheetTouristRegistrationInfoBinding((ConstraintLayout) rootView, close,
          sheetConstraintLayout, touristRegistrationDescription, touristRegistrationLayout,
          touristRegistrationTitle);
    }
    // Only a break reaches here; getResourceName supplies the package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
