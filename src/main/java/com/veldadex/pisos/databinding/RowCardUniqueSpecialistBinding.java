/*
 * Binds the row_card_unique_specialist layout using the same field set and lookup order as
 * RowCardSpecialistBinding; only the inflated layout resource differs. The MaterialCardView root
 * doubles as cardView. bind then finds contact, logo, logoLayout, name and zoneSpecialistLayout in
 * turn and throws a NullPointerException naming the first one missing.
 */
package com.veldadex.pisos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.veldadex.pisos.R;
import com.veldadex.pisos.ui.view.font.FontTextView;

/**
 * Instances come only from bind, so every field is non-null, and cardView is the same object that
 * getRoot returns.
 */
public final class RowCardUniqueSpecialistBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final FontTextView contact;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final RelativeLayout logoLayout;

  @NonNull
  public final FontTextView name;

  @NonNull
  public final ConstraintLayout zoneSpecialistLayout;

  private RowCardUniqueSpecialistBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cardView, @NonNull FontTextView contact, @NonNull ImageView logo,
      @NonNull RelativeLayout logoLayout, @NonNull FontTextView name,
      @NonNull ConstraintLayout zoneSpecialistLayout) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.contact = contact;
    this.logo = logo;
    this.logoLayout = logoLayout;
    this.name = name;
    this.zoneSpecialistLayout = zoneSpecialistLayout;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowCardUniqueSpecialistBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the card is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowCardUniqueSpecialistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params while attach stays false; the manual addView needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.row_card_unique_specialist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowCardUniqueSpecialistBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below with its id.
    int id;
    missingId: {
      // Cast before any lookup: a root that is not a MaterialCardView throws ClassCastException,
      // not the missing-view error.
      MaterialCardView cardView = (MaterialCardView) rootView;

      id = R.id.contact;
      FontTextView contact = ViewBindings.findChildViewById(rootView, id);
      if (contact == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.logoLayout;
      RelativeLayout logoLayout = ViewBindings.findChildViewById(rootView, id);
      if (logoLayout == null) {
        break missingId;
      }

      id = R.id.name;
      FontTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.zoneSpecialistLayout;
      ConstraintLayout zoneSpecialistLayout = ViewBindings.findChildViewById(rootView, id);
      if (zoneSpecialistLayout == null) {
        break missingId;
      }

      // Reached only if all five lookups succeeded, with the root passed both as rootView and as
      // cardView.
      return new RowCardUniqueSpecialistBinding((MaterialCardView) rootView, cardView, contact, logo,
          logoLayout, name, zoneSpecialistLayout);
    }
    // For example, if name is absent, id equals R.id.name here and zoneSpecialistLayout was never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
