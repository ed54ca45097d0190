/*
 * Binds the views of R.layout.bottom_sheet_prices_info to typed fields. Both inflate overloads
 * build the view tree and pass its root to bind, which can also be called on a tree inflated
 * elsewhere. bind finds each required child by id, casts the root, and hands all of them to the
 * private constructor, so a returned instance has every field filled. The first child it cannot
 * find ends binding with a NullPointerException naming that id.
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

public final class BottomSheetPricesInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final NestedScrollView descriptionLayout;

  @NonNull
  public final FontTextView irpaDescription;

  @NonNull
  public final FontTextView irpaTitle;

  @NonNull
  public final FontTextView irpaURL;

  @NonNull
  public final FontTextView previousPriceDescription;

  @NonNull
  public final FontTextView previousPriceTitle;

  /**
   * Not found by id: bind stores the root view itself here, so this is the same object getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout sheetConstraintLayout;

  /**
   * Private, so only bind creates instances, and only after it has null-checked every looked-up
   * view.
   */
  private BottomSheetPricesInfoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView close,
      @NonNull NestedScrollView descriptionLayout, @NonNull FontTextView irpaDescription,
      @NonNull FontTextView irpaTitle, @NonNull FontTextView irpaURL,
      @NonNull FontTextView previousPriceDescription, @NonNull FontTextView previousPriceTitle,
      @NonNull ConstraintLayout sheetConstraintLayout) {
    this.rootView = rootView;
    this.close = close;
    this.descriptionLayout = descriptionLayout;
    this.irpaDescription = irpaDescription;
    this.irpaTitle = irpaTitle;
    this.irpaURL = irpaURL;
    this.previousPriceDescription = previousPriceDescription;
    this.previousPriceTitle = previousPriceTitle;
    this.sheetConstraintLayout = sheetConstraintLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetPricesInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetPricesInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for it, while attach stays false so the
    // call returns the layout's own root. Attaching happens just below instead, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.bottom_sheet_prices_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetPricesInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before its search, so a null result breaks out with id holding the first
    // missing view in this order, and the later searches are skipped. For example, if irpaTitle is
    // absent, close, descriptionLayout and irpaDescription are found and the exception names
    // R.id.irpaTitle.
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

      id = R.id.irpaDescription;
      FontTextView irpaDescription = ViewBindings.findChildViewById(rootView, id);
      if (irpaDescription == null) {
        break missingId;
      }

      id = R.id.irpaTitle;
      FontTextView irpaTitle = ViewBindings.findChildViewById(rootView, id);
      if (irpaTitle == null) {
        break missingId;
      }

      id = R.id.irpaURL;
      FontTextView irpaURL = ViewBindings.findChildViewById(rootView, id);
      if (irpaURL == null) {
        break missingId;
      }

      id = R.id.previousPriceDescription;
      FontTextView previousPriceDescription = ViewBindings.findChildViewById(rootView, id);
      if (previousPriceDescription == null) {
        break missingId;
      }

      id = R.id.previousPriceTitle;
      FontTextView previousPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (previousPriceTitle == null) {
        break missingId;
      }

      // A cast, not a search: a root that is not a ConstraintLayout throws ClassCastException here
      // instead of the missing-view exception.
      ConstraintLayout sheetConstraintLayout = (ConstraintLayout) rootView;

      return new BottomSheetPricesInfoBinding((ConstraintLayout) rootView, close, descriptionLayout,
          irpaDescription, irpaTitle, irpaURL, previousPriceDescription, previousPriceTitle,
          sheetConstraintLayout);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
