/*
 * Turns the activity_post_favorite_alert layout into a typed holder of ten views under a
 * RelativeLayout root: six text views, a close image, an email edit field with its
 * TextInputLayout, and a save button. inflate builds the tree and always finishes in bind. bind
 * checks each id in a fixed order, stops at the first missing one and throws, so every public
 * field of a built holder is non-null.
 */
package com.veldadex.pisos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.veldadex.pisos.R;
import com.veldadex.pisos.ui.view.font.FontButton;
import com.veldadex.pisos.ui.view.font.FontTextView;

public final class ActivityPostFavoriteAlertBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FontTextView alertBathsInfo;

  @NonNull
  public final FontTextView alertFeaturesInfo;

  @NonNull
  public final FontTextView alertPriceInfo;

  @NonNull
  public final FontTextView alertRoomsInfo;

  @NonNull
  public final FontTextView alertSurfaceInfo;

  @NonNull
  public final FontTextView alertTitle;

  @NonNull
  public final ImageView close;

  /**
   * The edit field and its TextInputLayout are looked up separately, so each must carry its own id
   * in the layout.
   */
  @NonNull
  public final TextInputEditText mail;

  @NonNull
  public final TextInputLayout mailInputLayout;

  @NonNull
  public final FontButton saveAlert;

  /**
   * Private, so only bind creates instances, and it does so only after all ten lookups succeed.
   */
  private ActivityPostFavoriteAlertBinding(@NonNull RelativeLayout rootView,
      @NonNull FontTextView alertBathsInfo, @NonNull FontTextView alertFeaturesInfo,
      @NonNull FontTextView alertPriceInfo, @NonNull FontTextView alertRoomsInfo,
      @NonNull FontTextView alertSurfaceInfo, @NonNull FontTextView alertTitle,
      @NonNull ImageView close, @NonNull TextInputEditText mail,
      @NonNull TextInputLayout mailInputLayout, @NonNull FontButton saveAlert) {
    this.rootView = rootView;
    this.alertBathsInfo = alertBathsInfo;
    this.alertFeaturesInfo = alertFeaturesInfo;
    this.alertPriceInfo = alertPriceInfo;
    this.alertRoomsInfo = alertRoomsInfo;
    this.alertSurfaceInfo = alertSurfaceInfo;
    this.alertTitle = alertTitle;
    this.close = close;
    this.mail = mail;
    this.mailInputLayout = mailInputLayout;
    this.saveAlert = saveAlert;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPostFavoriteAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPostFavoriteAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the root layout params, and attach set to false keeps the return value
    // the layout root.
    View root = inflater.inflate(R.layout.activity_post_favorite_alert, parent, false);
    // If attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPostFavoriteAlertBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be named in the exception.
    int id;
    // The order of the lookups sets which id is reported when several are missing: the earliest in
    // the order wins.
    missingId: {
      id = R.id.alertBathsInfo;
      FontTextView alertBathsInfo = ViewBindings.findChildViewById(rootView, id);
      if (alertBathsInfo == null) {
        break missingId;
      }

      id = R.id.alertFeaturesInfo;
      FontTextView alertFeaturesInfo = ViewBindings.findChildViewById(rootView, id);
      if (alertFeaturesInfo == null) {
        break missingId;
      }

      id = R.id.alertPriceInfo;
      FontTextView alertPriceInfo = ViewBindings.findChildViewById(rootView, id);
      if (alertPriceInfo == null) {
        break missingId;
      }

      id = R.id.alertRoomsInfo;
      FontTextView alertRoomsInfo = ViewBindings.findChildViewById(rootView, id);
      if (alertRoomsInfo == null) {
        break missingId;
      }

      id = R.id.alertSurfaceInfo;
      FontTextView alertSurfaceInfo = ViewBindings.findChildViewById(rootView, id);
      if (alertSurfaceInfo == null) {
        break missingId;
      }

      id = R.id.alertTitle;
      FontTextView alertTitle = ViewBindings.findChildViewById(rootView, id);
      if (alertTitle == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.mail;
      TextInputEditText mail = ViewBindings.findChildViewById(rootView, id);
      if (mail == null) {
        break missingId;
      }

      // The resource id uses the mixed-case name mail_inputLayout, which field mailInputLayout
      // maps to.
      id = R.id.mail_inputLayout;
      TextInputLayout mailInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (mailInputLayout == null) {
        break missingId;
      }

      id = R.id.saveAlert;
      FontButton saveAlert = ViewBindings.findChildViewById(rootView, id);
      if (saveAlert == null) {
        break missingId;
      }

      return new ActivityPostFavoriteAlertBinding((RelativeLayout) rootView, alertBathsInfo,
          alertFeaturesInfo, alertPriceInfo, alertRoomsInfo, alertSurfaceInfo, alertTitle, close,
          mail, mailInputLayout, saveAlert);
    }
    // For example, if both close and saveAlert are missing, the break happens at close, so only
    // R.id.close is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
