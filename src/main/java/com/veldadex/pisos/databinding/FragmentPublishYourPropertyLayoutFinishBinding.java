/*
 * Gives typed access to the views of the final step of the publish-your-property flow, whose root
 * is a ScrollView. Callers inflate the layout through either inflate method or pass an existing
 * tree to bind. bind resolves twenty-five required children by ID in a fixed order, and the first
 * absent one ends the call with a NullPointerException naming its ID. The scrollview field needs
 * no lookup: it is the root itself, cast midway through the sequence, so it and getRoot() return
 * the same object. One child, contractableProductsLayout, is a ComposeView, so this view hierarchy
 * also hosts Compose content next to the classic widgets.
 */
package com.veldadex.pisos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldadex.pisos.R;
import com.veldadex.pisos.ui.view.font.FontButton;
import com.veldadex.pisos.ui.view.font.FontTextView;

public final class FragmentPublishYourPropertyLayoutFinishBinding implements ViewBinding {
  /**
   * Root of the bound tree. bind passes this same object again as scrollview.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final FontTextView basicFeatures;

  /**
   * Typed as ComposeView, which lets the screen place Compose UI inside this otherwise classic
   * layout.
   */
  @NonNull
  public final ComposeView contractableProductsLayout;

  @NonNull
  public final ConstraintLayout extravisibility;

  @NonNull
  public final FontTextView extravisibilityAlertTitle;

  @NonNull
  public final ImageView foto;

  @NonNull
  public final ImageView imgInfo;

  @NonNull
  public final ConstraintLayout moderatingAlert;

  @NonNull
  public final FontTextView moderatingAlertDescription;

  @NonNull
  public final FontTextView moderatingAlertTitle;

  @NonNull
  public final FontTextView myProperties;

  @NonNull
  public final FontTextView noValidatedPhoneInfo;

  @NonNull
  public final ConstraintLayout previewProperty;

  @NonNull
  public final FontTextView price;

  @NonNull
  public final FontTextView roomsAndBaths;

  /**
   * Refers to the same ScrollView as rootView, because bind derives it by casting the root rather
   * than searching for a child.
   */
  @NonNull
  public final ScrollView scrollview;

  @NonNull
  public final LinearLayout seeYourAd;

  @NonNull
  public final FontTextView state;

  @NonNull
  public final FontTextView textEdit;

  @NonNull
  public final FontTextView textStatistics;

  @NonNull
  public final LinearLayout tipsLayout;

  @NonNull
  public final FontTextView title;

  @NonNull
  public final FontTextView titleEdit;

  @NonNull
  public final FontTextView titleStatistics;

  @NonNull
  public final FontTextView titleTips;

  @NonNull
  public final LinearLayout validatePhoneLayout;

  @NonNull
  public final FontButton validatePhoneSMS;

  /**
   * Takes rootView and scrollview as separate parameters, although bind supplies the same view for
   * both. The parameter order must line up with the argument list at the end of bind.
   */
  private FragmentPublishYourPropertyLayoutFinishBinding(@NonNull ScrollView rootView,
      @NonNull FontTextView basicFeatures, @NonNull ComposeView contractableProductsLayout,
      @NonNull ConstraintLayout extravisibility, @NonNull FontTextView extravisibilityAlertTitle,
      @NonNull ImageView foto, @NonNull ImageView imgInfo,
      @NonNull ConstraintLayout moderatingAlert,
      @NonNull FontTextView moderatingAlertDescription,
      @NonNull FontTextView moderatingAlertTitle, @NonNull FontTextView myProperties,
      @NonNull FontTextView noValidatedPhoneInfo, @NonNull ConstraintLayout previewProperty,
      @NonNull FontTextView price, @NonNull FontTextView roomsAndBaths,
      @NonNull ScrollView scrollview, @NonNull LinearLayout seeYourAd, @NonNull FontTextView state,
      @NonNull FontTextView textEdit, @NonNull FontTextView textStatistics,
      @NonNull LinearLayout tipsLayout, @NonNull FontTextView title,
      @NonNull FontTextView titleEdit, @NonNull FontTextView titleStatistics,
      @NonNull FontTextView titleTips, @NonNull LinearLayout validatePhoneLayout,
      @NonNull FontButton validatePhoneSMS) {
    this.rootView = rootView;
    this.basicFeatures = basicFeatures;
    this.contractableProductsLayout = contractableProductsLayout;
    this.extravisibility = extravisibility;
    this.extravisibilityAlertTitle = extravisibilityAlertTitle;
    this.foto = foto;
    this.imgInfo = imgInfo;
    this.moderatingAlert = moderatingAlert;
    this.moderatingAlertDescription = moderatingAlertDescription;
    this.moderatingAlertTitle = moderatingAlertTitle;
    this.myProperties = myProperties;
    this.noValidatedPhoneInfo = noValidatedPhoneInfo;
    this.previewProperty = previewProperty;
    this.price = price;
    this.roomsAndBaths = roomsAndBaths;
    this.scrollview = scrollview;
    this.seeYourAd = seeYourAd;
    this.state = state;
    this.textEdit = textEdit;
    this.textStatistics = textStatistics;
    this.tipsLayout = tipsLayout;
    this.title = title;
    this.titleEdit = titleEdit;
    this.titleStatistics = titleStatistics;
    this.titleTips = titleTips;
    this.validatePhoneLayout = validatePhoneLayout;
    this.validatePhoneSMS = validatePhoneSMS;
  }

  /**
   * Returns the root as a ScrollView, the same object held in the public scrollview field.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPublishYourPropertyLayoutFinishBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so the root is left unattached and without container layout parameters;
    // the caller adds getRoot() where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPublishYourPropertyLayoutFinishBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is false so the inflater hands back the layout root, not the parent, which is
    // what bind needs. The parent still shapes the root's layout parameters.
    View root = inflater.inflate(R.layout.fragment_publish_your_property_layout_finish, parent, false);
    // A true attachToParent requires a non-null parent; otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPublishYourPropertyLayoutFinishBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block so the first missing view ID is reported.
    int id;
    // Worked case: if basicFeatures through imgInfo are found but moderatingAlert is not, the
    // break leaves id at R.id.moderatingAlert, and the exception below names that ID.
    missingId: {
      id = R.id.basicFeatures;
      // findChildViewById yields null when no view under rootView has the ID; a match takes the
      // local variable's type through the generic return.
      FontTextView basicFeatures = ViewBindings.findChildViewById(rootView, id);
      if (basicFeatures == null) {
        break missingId;
      }

      id = R.id.contractableProductsLayout;
      // Found the same way as the other views; the result is a ComposeView whose content is not
      // set here.
      ComposeView contractableProductsLayout = ViewBindings.findChildViewById(rootView, id);
      if (contractableProductsLayout == null) {
        break missingId;
      }

      id = R.id.extravisibility;
      ConstraintLayout extravisibility = ViewBindings.findChildViewById(rootView, id);
      if (extravisibility == null) {
        break missingId;
      }

      id = R.id.extravisibilityAlertTitle;
      FontTextView extravisibilityAlertTitle = ViewBindings.findChildViewById(rootView, id);
      if (extravisibilityAlertTitle == null) {
        break missingId;
      }

      id = R.id.foto;
      ImageView foto = ViewBindings.findChildViewById(rootView, id);
      if (foto == null) {
        break missingId;
      }

      id = R.id.imgInfo;
      ImageView imgInfo = ViewBindings.findChildViewById(rootView, id);
      if (imgInfo == null) {
        break missingId;
      }

      id = R.id.moderatingAlert;
      ConstraintLayout moderatingAlert = ViewBindings.findChildViewById(rootView, id);
      if (moderatingAlert == null) {
        break missingId;
      }

      id = R.id.moderatingAlertDescription;
      FontTextView moderatingAlertDescription = ViewBindings.findChildViewById(rootView, id);
      if (moderatingAlertDescription == null) {
        break missingId;
      }

      id = R.id.moderatingAlertTitle;
      FontTextView moderatingAlertTitle = ViewBindings.findChildViewById(rootView, id);
      if (moderatingAlertTitle == null) {
        break missingId;
      }

      id = R.id.myProperties;
      FontTextView myProperties = ViewBindings.findChildViewById(rootView, id);
      if (myProperties == null) {
        break missingId;
      }

      id = R.id.noValidatedPhoneInfo;
      FontTextView noValidatedPhoneInfo = ViewBindings.findChildViewById(rootView, id);
      if (noValidatedPhoneInfo == null) {
        break missingId;
      }

      id = R.id.previewProperty;
      ConstraintLayout previewProperty = ViewBindings.findChildViewById(rootView, id);
      if (previewProperty == null) {
        break missingId;
      }

      id = R.id.price;
      FontTextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.roomsAndBaths;
      FontTextView roomsAndBaths = ViewBindings.findChildViewById(rootView, id);
      if (roomsAndBaths == null) {
        break missingId;
      }

      // No lookup and no null check are needed for this field, since it is the root itself. A root
      // that is not a ScrollView throws ClassCastException here, before seeYourAd and the later
      // IDs are checked, so those later views are never reported as missing in that case.
      ScrollView scrollview = (ScrollView) rootView;

      id = R.id.seeYourAd;
      LinearLayout seeYourAd = ViewBindings.findChildViewById(rootView, id);
      if (seeYourAd == null) {
        break missingId;
      }

      id = R.id.state;
      FontTextView state = ViewBindings.findChildViewById(rootView, id);
      if (state == null) {
        break missingId;
      }

      id = R.id.textEdit;
      FontTextView textEdit = ViewBindings.findChildViewById(rootView, id);
      if (textEdit == null) {
        break missingId;
      }

      id = R.id.textStatistics;
      FontTextView textStatistics = ViewBindings.findChildViewById(rootView, id);
      if (textStatistics == null) {
        break missingId;
      }

      id = R.id.tipsLayout;
      LinearLayout tipsLayout = ViewBindings.findChildViewById(rootView, id);
      if (tipsLayout == null) {
        break missingId;
      }

      id = R.id.title;
      FontTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titleEdit;
      FontTextView titleEdit = ViewBindings.findChildViewById(rootView, id);
      if (titleEdit == null) {
        break missingId;
      }

      id = R.id.titleStatistics;
      FontTextView titleStatistics = ViewBindings.findChildViewById(rootView, id);
      if (titleStatistics == null) {
        break missingId;
      }

      id = R.id.titleTips;
      FontTextView titleTips = ViewBindings.findChildViewById(rootView, id);
      if (titleTips == null) {
        break missingId;
      }

      id = R.id.validatePhoneLayout;
      LinearLayout validatePhoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (validatePhoneLayout == null) {
        break missingId;
      }

      id = R.id.validatePhoneSMS;
      FontButton validatePhoneSMS = ViewBindings.findChildViewById(rootView, id);
      if (validatePhoneSMS == null) {
        break missingId;
      }

      // Reached only after all twenty-five lookups returned non-null. rootView is cast to
      // ScrollView a second time here, for the rootView field.
      return new FragmentPublishYourPropertyLayoutFinishBinding((ScrollView) rootView, basicFeatures,
          contractableProductsLayout, extravisibility, extravisibilityAlertTitle, foto, imgInfo,
          moderatingAlert, moderatingAlertDescription, moderatingAlertTitle, myProperties,
          noValidatedPhoneInfo, previewProperty, price, roomsAndBaths, scrollview, seeYourAd, state,
          textEdit, textStatistics, tipsLayout, title, titleEdit, titleStatistics, titleTips,
          validatePhoneLayout, validatePhoneSMS);
    }
    // Maps the failing numeric ID to its resource name for the message. getResourceName throws
    // Resources.NotFoundException instead if the ID is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means no instance is ever returned with a null field, which the @NonNull
    // fields rely on.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
