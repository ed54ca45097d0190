/*
 * Binds the views of R.layout.bottom_sheet_rental_registration_info to typed fields, with a
 * LinearLayout as the root. The inflate overloads build the tree and pass its root to bind, which
 * finds five children by id, casts the root, and hands them to the private constructor. The first
 * child bind cannot find ends binding with a NullPointerException naming that id.
 */
package com.veldadex.pisos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldadex.pisos.R;
import com.veldadex.pisos.ui.view.font.FontTextView;

public final class BottomSheetRentalRegistrationInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final NestedScrollView descriptionLayout;

  @NonNull
  public final FontTextView linkVentanillaUnica;

  @NonNull
  public final FontTextView rentalRegistrationLink;

  /**
   * Holds the root view itself, cast to LinearLayout by bind, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout sheetConstraintLayout;

  @NonNull
  public final FontTextView title;

  /**
   * Private: only bind creates instances, after every looked-up view has been null-checked.
   */
  private BottomSheetRentalRegistrationInfoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView close, @NonNull NestedScrollView descriptionLayout,
      @NonNull FontTextView linkVentanillaUnica, @NonNull FontTextView rentalRegistrationLink,
      @NonNull LinearLayout sheetConstraintLayout, @NonNull FontTextView title) {
    this.rootView = rootView;
    this.close = close;
    this.descriptionLayout = descriptionLayout;
    this.linkVentanillaUnica = linkVentanillaUnica;
    this.rentalRegistrationLink = rentalRegistrationLink;
    this.sheetConstraintLayout = sheetConstraintLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetRentalRegistrationInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetRentalRegistrationInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build layout params, because attach is always false here. The
    // optional addView below attaches the root, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.bottom_sheet_rental_registration_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetRentalRegistrationInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before searching, so the first null result breaks out with id naming that
    // view, and the later searches are skipped. For example, if rentalRegistrationLink is absent,
    // close, descriptionLayout and linkVentanillaUnica are found and the exception names
    // R.id.rentalRegistrationLink.
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.descriptionLayout;
      NestedScrollView descriptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (descriptionLayout == null) {
        break missingId;
      }

      id = R.id.linkVentanillaUnica;
      FontTextView linkVentanillaUnica = ViewBindings.findChildViewById(rootView, id);
      if (linkVentanillaUnica == null) {
        break missingId;
      }

      id = R.id.rentalRegistrationLink;
      FontTextView rentalRegistrationLink = ViewBindings.findChildViewById(rootView, id);
      if (rentalRegistrationLink == null) {
        break missingId;
      }

      // Cast instead of search, placed before the title lookup. A root that is not a LinearLayout
      // throws ClassCastException here, before title is searched.
      LinearLayout sheetConstraintLayout = (LinearLayout) rootView;

      id = R.id.title;
      FontTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new BottomSheetRentalRegistrationInfoBinding((LinearLayout) rootView, close,
          descriptionLayout, linkVentanillaUnica, rentalRegistrationLink, sheetConstraintLayout,
          title);
    }
    // Reached only through a break. getResourceName turns the id left by the failed step into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
