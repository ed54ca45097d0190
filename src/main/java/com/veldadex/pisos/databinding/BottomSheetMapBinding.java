/*
 * Gives typed access to the views of the bottom_sheet_map layout, whose root is a
 * ConstraintLayout. The bound views include a map container, map action rows, contact buttons with
 * their frames, and title and location texts. inflate builds the tree from the layout, optionally
 * adds it to a parent, and passes the root to bind. bind checks each required child by id in a
 * fixed order and either returns a fully filled binding or throws with the first missing id's
 * resource name. One field, sheetConstraintLayout, is not looked up at all but is the root view
 * itself.
 */
package com.veldadex.pisos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldadex.pisos.R;
import com.veldadex.pisos.ui.view.font.FontButton;
import com.veldadex.pisos.ui.view.font.FontTextView;

/**
 * Only bind creates instances, so all twenty-one public fields are non-null once a caller holds
 * one.
 */
public final class BottomSheetMapBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FontTextView call;

  @NonNull
  public final FrameLayout callBtnContainer;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ConstraintLayout contactLayout;

  @NonNull
  public final LinearLayout googleMapsActions;

  @NonNull
  public final LinearLayout googleMapsRoute;

  @NonNull
  public final LinearLayout googleMapsStreetView;

  @NonNull
  public final ConstraintLayout googleMapsView;

  @NonNull
  public final ImageView googleMapsViewTypeIcon;

  @NonNull
  public final FontTextView googleMapsViewTypeText;

  @NonNull
  public final FontTextView location;

  /**
   * A FragmentContainerView; the binding holds only the container view, not any fragment placed
   * inside it.
   */
  @NonNull
  public final FragmentContainerView mapGMS;

  @NonNull
  public final RelativeLayout mapLayout;

  @NonNull
  public final FontButton moreInfo;

  @NonNull
  public final FrameLayout moreInfoLayout;

  @NonNull
  public final FontTextView sendEmail;

  @NonNull
  public final FrameLayout sendEmailContainer;

  /**
   * Set from the root by a cast, not by id lookup, so it and rootView always refer to the same
   * view.
   */
  @NonNull
  public final ConstraintLayout sheetConstraintLayout;

  @NonNull
  public final FontTextView title;

  @NonNull
  public final FrameLayout whatsappButtonContainer;

  @NonNull
  public final ImageView whatsappButtonNew;

  /**
   * Stores the arguments in order; bind is the only caller and passes each view only after a null
   * check, except the root, which bind casts directly.
   */
  private BottomSheetMapBinding(@NonNull ConstraintLayout rootView, @NonNull FontTextView call,
      @NonNull FrameLayout callBtnContainer, @NonNull ImageView close,
      @NonNull ConstraintLayout contactLayout, @NonNull LinearLayout googleMapsActions,
      @NonNull LinearLayout googleMapsRoute, @NonNull LinearLayout googleMapsStreetView,
      @NonNull ConstraintLayout googleMapsView, @NonNull ImageView googleMapsViewTypeIcon,
      @NonNull FontTextView googleMapsViewTypeText, @NonNull FontTextView location,
      @NonNull FragmentContainerView mapGMS, @NonNull RelativeLayout mapLayout,
      @NonNull FontButton moreInfo, @NonNull FrameLayout moreInfoLayout,
      @NonNull FontTextView sendEmail, @NonNull FrameLayout sendEmailContainer,
      @NonNull ConstraintLayout sheetConstraintLayout, @NonNull FontTextView title,
      @NonNull FrameLayout whatsappButtonContainer, @NonNull ImageView whatsappButtonNew) {
    this.rootView = rootView;
    this.call = call;
    this.callBtnContainer = callBtnContainer;
    this.close = close;
    this.contactLayout = contactLayout;
    this.googleMapsActions = googleMapsActions;
    this.googleMapsRoute = googleMapsRoute;
    this.googleMapsStreetView = googleMapsStreetView;
    this.googleMapsView = googleMapsView;
    this.googleMapsViewTypeIcon = googleMapsViewTypeIcon;
    this.googleMapsViewTypeText = googleMapsViewTypeText;
    this.location = location;
    this.mapGMS = mapGMS;
    this.mapLayout = mapLayout;
    this.moreInfo = moreInfo;
    this.moreInfoLayout = moreInfoLayout;
    this.sendEmail = sendEmail;
    this.sendEmailContainer = sendEmailContainer;
    this.sheetConstraintLayout = sheetConstraintLayout;
    this.title = title;
    this.whatsappButtonContainer = whatsappButtonContainer;
    this.whatsappButtonNew = whatsappButtonNew;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Overrides the interface's View return type with ConstraintLayout, so callers get the root's
    // layout type without a cast.
    return rootView;
  }

  @NonNull
  public static BottomSheetMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; a non-null parent only lends layout params, and attachment
    // follows through addView.
    View root = inflater.inflate(R.layout.bottom_sheet_map, parent, false);
    if (attachToParent) {
      // attachToParent set to true needs a non-null parent, as addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetMapBinding bind(@NonNull View rootView) {
    // Each lookup records its id, so the first missing view can be named in the exception.
    int id;
    // A break exits this block at the first failed lookup, leaving that view's id in id; only a
    // full set of lookups reaches the return.
    missingId: {
      id = R.id.call;
      FontTextView call = ViewBindings.findChildViewById(rootView, id);
      if (call == null) {
        break missingId;
      }

      // Snake_case resource ids such as call_btn_container become camelCase fields such as
      // callBtnContainer. The lookup uses the resource id, so renaming the field alone changes
      // nothing here.
      id = R.id.call_btn_container;
      FrameLayout callBtnContainer = ViewBindings.findChildViewById(rootView, id);
      if (callBtnContainer == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.contact_layout;
      ConstraintLayout contactLayout = ViewBindings.findChildViewById(rootView, id);
      if (contactLayout == null) {
        break missingId;
      }

      id = R.id.googleMapsActions;
      LinearLayout googleMapsActions = ViewBindings.findChildViewById(rootView, id);
      if (googleMapsActions == null) {
        break missingId;
      }

      id = R.id.googleMapsRoute;
      LinearLayout googleMapsRoute = ViewBindings.findChildViewById(rootView, id);
      if (googleMapsRoute == null) {
        break missingId;
      }

      id = R.id.googleMapsStreetView;
      LinearLayout googleMapsStreetView = ViewBindings.findChildViewById(rootView, id);
      if (googleMapsStreetView == null) {
        break missingId;
      }

      id = R.id.googleMapsView;
      ConstraintLayout googleMapsView = ViewBindings.findChildViewById(rootView, id);
      if (googleMapsView == null) {
        break missingId;
      }

      id = R.id.googleMapsViewTypeIcon;
      ImageView googleMapsViewTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (googleMapsViewTypeIcon == null) {
        break missingId;
      }

      id = R.id.googleMapsViewTypeText;
      FontTextView googleMapsViewTypeText = ViewBindings.findChildViewById(rootView, id);
      if (googleMapsViewTypeText == null) {
        break missingId;
      }

      id = R.id.location;
      FontTextView location = ViewBindings.findChildViewById(rootView, id);
      if (location == null) {
        break missingId;
      }

      id = R.id.mapGMS;
      // Found like any other child view; the lookup checks only the id and the cast to
      // FragmentContainerView.
      FragmentContainerView mapGMS = ViewBindings.findChildViewById(rootView, id);
      if (mapGMS == null) {
        break missingId;
      }

      id = R.id.mapLayout;
      RelativeLayout mapLayout = ViewBindings.findChildViewById(rootView, id);
      if (mapLayout == null) {
        break missingId;
      }

      id = R.id.moreInfo;
      FontButton moreInfo = ViewBindings.findChildViewById(rootView, id);
      if (moreInfo == null) {
        break missingId;
      }

      id = R.id.moreInfoLayout;
      FrameLayout moreInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (moreInfoLayout == null) {
        break missingId;
      }

      id = R.id.send_email;
      FontTextView sendEmail = ViewBindings.findChildViewById(rootView, id);
      if (sendEmail == null) {
        break missingId;
      }

      id = R.id.send_email_container;
      FrameLayout sendEmailContainer = ViewBindings.findChildViewById(rootView, id);
      if (sendEmailContainer == null) {
        break missingId;
      }

      // Placed between lookups but never fails a lookup. The cast alone needs the root to be a
      // ConstraintLayout.
      ConstraintLayout sheetConstraintLayout = (ConstraintLayout) rootView;

      id = R.id.title;
      FontTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.whatsapp_button_container;
      FrameLayout whatsappButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (whatsappButtonContainer == null) {
        break missingId;
      }

      id = R.id.whatsapp_button_new;
      ImageView whatsappButtonNew = ViewBindings.findChildViewById(rootView, id);
      if (whatsappButtonNew == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter order. Swapping two views of the
      // same type, such as two FrameLayouts, would still compile but would bind the wrong views.
      return new BottomSheetMapBinding((ConstraintLayout) rootView, call, callBtnContainer, close,
          contactLayout, googleMapsActions, googleMapsRoute, googleMapsStreetView, googleMapsView,
          googleMapsViewTypeIcon, googleMapsViewTypeText, location, mapGMS, mapLayout, moreInfo,
          moreInfoLayout, sendEmail, sendEmailContainer, sheetConstraintLayout, title,
          whatsappButtonContainer, whatsappButtonNew);
    }
    // For example, if send_email_container is absent, id holds its value and the name becomes
    // com.veldadex.pisos:id/send_email_container.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException instead of returning a binding with a null field, which keeps
    // the non-null annotations on every field true.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
