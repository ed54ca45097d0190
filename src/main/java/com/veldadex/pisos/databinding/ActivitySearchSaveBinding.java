/*
 * Binds the views of the save-search layout to typed final fields, so callers reach them without
 * repeated lookups. Both inflate overloads inflate the layout and pass the root to bind. Bind
 * finds each required child by id in a fixed order and builds the binding only once all of them
 * are found. The first absent child stops it with a NullPointerException naming that resource, so
 * a partly filled binding is never returned. The root must be a RelativeLayout, since bind casts
 * it.
 */
package com.veldadex.pisos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

/**
 * Holds one non-null reference per required child plus the root; instances come only from bind,
 * because the constructor is private.
 */
public final class ActivitySearchSaveBinding implements ViewBinding {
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

  @NonNull
  public final TextInputEditText mail;

  @NonNull
  public final TextInputLayout mailInputLayout;

  @NonNull
  public final FontTextView manageSearches;

  /**
   * Backing field for getRoot; it is the same RelativeLayout object that bind also stores in rl.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Not looked up by id: bind assigns the cast root itself here, so rl and getRoot() return one
   * object.
   */
  @NonNull
  public final RelativeLayout rl;

  @NonNull
  public final FontButton saveAlert;

  @NonNull
  public final LinearLayout similarSearch;

  /**
   * Does no checking of its own and relies on bind, its only caller, having already found every
   * argument.
   */
  private ActivitySearchSaveBinding(@NonNull RelativeLayout rootView,
      @NonNull FontTextView alertBathsInfo, @NonNull FontTextView alertFeaturesInfo,
      @NonNull FontTextView alertPriceInfo, @NonNull FontTextView alertRoomsInfo,
      @NonNull FontTextView alertSurfaceInfo, @NonNull FontTextView alertTitle,
      @NonNull ImageView close, @NonNull TextInputEditText mail,
      @NonNull TextInputLayout mailInputLayout, @NonNull FontTextView manageSearches,
      @NonNull RelativeLayout rl, @NonNull FontButton saveAlert,
      @NonNull LinearLayout similarSearch) {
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
    this.manageSearches = manageSearches;
    this.rl = rl;
    this.saveAlert = saveAlert;
    this.similarSearch = similarSearch;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so nothing is attached and the root's layout params are not built for
   * any container.
   */
  @NonNull
  public static ActivitySearchSaveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is then called on
   * it.
   */
  @NonNull
  public static ActivitySearchSaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is still passed so inflation can build layout params for it, but attaching is left to
    // the lines below, because inflating with attachToRoot true would return the parent rather
    // than the new root that bind needs.
    View root = inflater.inflate(R.layout.activity_search_save, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also wraps a root inflated elsewhere, as long as it is a RelativeLayout holding every required
   * id among its descendants.
   */
  @NonNull
  public static ActivitySearchSaveBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error below.
    int id;
    missingId: {
      // Id is set before each lookup, so on a break it holds the first missing view; e.g. if
      // alertTitle is absent, the five earlier lookups succeeded and id is R.id.alertTitle.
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

      id = R.id.mail_inputLayout;
      TextInputLayout mailInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (mailInputLayout == null) {
        break missingId;
      }

      id = R.id.manageSearches;
      FontTextView manageSearches = ViewBindings.findChildViewById(rootView, id);
      if (manageSearches == null) {
        break missingId;
      }

      // A root of another layout type fails here with ClassCastException, not the missing-view
      // error; since this runs after the first ten lookups, a missing earlier view is reported
      // first.
      RelativeLayout rl = (RelativeLayout) rootView;

      id = R.id.saveAlert;
      FontButton saveAlert = ViewBindings.findChildViewById(rootView, id);
      if (saveAlert == null) {
        break missingId;
      }

      id = R.id.similar_search;
      LinearLayout similarSearch = ViewBindings.findChildViewById(rootView, id);
      if (similarSearch == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null, which keeps the @NonNull promise on each
      // public field.
      return new ActivitySearchSaveBinding((RelativeLayout) rootView, alertBathsInfo,
          alertFeaturesInfo, alertPriceInfo, alertRoomsInfo, alertSurfaceInfo, alertTitle, close,
          mail, mailInputLayout, manageSearches, rl, saveAlert, similarSearch);
    }
    // getResourceName turns the numeric id into its full resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
