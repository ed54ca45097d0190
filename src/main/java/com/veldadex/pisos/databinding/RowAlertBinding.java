/*
 * Binds the row_alert layout, a CoordinatorLayout root whose required children are a card, price,
 * rooms, baths, surface and features texts, a title, an instant-alert switch with its label, and
 * arrow, delete and update icons. inflate hands the inflated root to bind. bind looks up the
 * twelve children in a fixed order and builds the instance only after every one is found. The
 * first missing id halts the walk and is reported in a NullPointerException.
 */
package com.veldadex.pisos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.materialswitch.MaterialSwitch;
import com.veldadex.pisos.R;
import com.veldadex.pisos.ui.view.font.FontTextView;

/**
 * Holds the root and twelve child views; because the constructor is private, bind is the only way
 * to build one, and so every field is non-null.
 */
public final class RowAlertBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final FontTextView bathsInfo;

  /**
   * Unlike the card in PropertyRowDetailSimpleBinding, this card is a child looked up by R.id.card
   * rather than the root, so it is a different object from getRoot().
   */
  @NonNull
  public final CardView card;

  @NonNull
  public final ImageView deleteIcon;

  @NonNull
  public final FontTextView featuresInfo;

  @NonNull
  public final FontTextView priceInfo;

  @NonNull
  public final FontTextView roomsInfo;

  @NonNull
  public final FontTextView surfaceInfo;

  /**
   * Bound as a MaterialSwitch, so the view at R.id.switchInstantAlert must be of that type or a
   * subclass, or the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final MaterialSwitch switchInstantAlert;

  @NonNull
  public final FontTextView switchInstantAlertLabel;

  @NonNull
  public final FontTextView title;

  @NonNull
  public final ImageView updateIcon;

  private RowAlertBinding(@NonNull CoordinatorLayout rootView, @NonNull ImageView arrow,
      @NonNull FontTextView bathsInfo, @NonNull CardView card, @NonNull ImageView deleteIcon,
      @NonNull FontTextView featuresInfo, @NonNull FontTextView priceInfo,
      @NonNull FontTextView roomsInfo, @NonNull FontTextView surfaceInfo,
      @NonNull MaterialSwitch switchInstantAlert, @NonNull FontTextView switchInstantAlertLabel,
      @NonNull FontTextView title, @NonNull ImageView updateIcon) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.bathsInfo = bathsInfo;
    this.card = card;
    this.deleteIcon = deleteIcon;
    this.featuresInfo = featuresInfo;
    this.priceInfo = priceInfo;
    this.roomsInfo = roomsInfo;
    this.surfaceInfo = surfaceInfo;
    this.switchInstantAlert = switchInstantAlert;
    this.switchInstantAlertLabel = switchInstantAlertLabel;
    this.title = title;
    this.updateIcon = updateIcon;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the row keeps default layout params and stays detached until the
   * caller adds it.
   */
  @NonNull
  public static RowAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent supplies layout params during inflation; addView runs only when attachToParent is true,
   * and parent must then be non-null.
   */
  @NonNull
  public static RowAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowAlertBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below with its id.
    int id;
    // Order decides which id is reported: if both arrow and title are absent, the walk stops at
    // arrow, the first check, so the error names arrow and title is never searched.
    missingId: {
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.bathsInfo;
      FontTextView bathsInfo = ViewBindings.findChildViewById(rootView, id);
      if (bathsInfo == null) {
        break missingId;
      }

      id = R.id.card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.delete_icon;
      ImageView deleteIcon = ViewBindings.findChildViewById(rootView, id);
      if (deleteIcon == null) {
        break missingId;
      }

      id = R.id.featuresInfo;
      FontTextView featuresInfo = ViewBindings.findChildViewById(rootView, id);
      if (featuresInfo == null) {
        break missingId;
      }

      id = R.id.priceInfo;
      FontTextView priceInfo = ViewBindings.findChildViewById(rootView, id);
      if (priceInfo == null) {
        break missingId;
      }

      id = R.id.roomsInfo;
      FontTextView roomsInfo = ViewBindings.findChildViewById(rootView, id);
      if (roomsInfo == null) {
        break missingId;
      }

      id = R.id.surfaceInfo;
      FontTextView surfaceInfo = ViewBindings.findChildViewById(rootView, id);
      if (surfaceInfo == null) {
        break missingId;
      }

      id = R.id.switchInstantAlert;
      MaterialSwitch switchInstantAlert = ViewBindings.findChildViewById(rootView, id);
      if (switchInstantAlert == null) {
        break missingId;
      }

      id = R.id.switchInstantAlertLabel;
      FontTextView switchInstantAlertLabel = ViewBindings.findChildViewById(rootView, id);
      if (switchInstantAlertLabel == null) {
        break missingId;
      }

      id = R.id.title;
      FontTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.update_icon;
      ImageView updateIcon = ViewBindings.findChildViewById(rootView, id);
      if (updateIcon == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null; the root cast throws
      // ClassCastException if the root is not a CoordinatorLayout.
      return new RowAlertBinding((CoordinatorLayout) rootView, arrow, bathsInfo, card, deleteIcon,
          featuresInfo, priceInfo, roomsInfo, surfaceInfo, switchInstantAlert,
          switchInstantAlertLabel, title, updateIcon);
    }
    // The message carries the resource name, for example com.veldadex.pisos:id/delete_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
