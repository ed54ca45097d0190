/*
 * Wraps the property_detail_header_gallery layout, whose FrameLayout root carries a gallery
 * header: a custom view pager, photo count texts, the fabFav and fabShare image views, contact
 * buttons, an exclusive layer and a viewed tag. inflate builds the tree and passes it to bind.
 * bind resolves seventeen children by id in a fixed order and fails on the first absent one with a
 * NullPointerException naming it. The gallery field is not looked up: it is the root itself, so
 * gallery and getRoot return the same object.
 */
package com.veldadex.pisos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldadex.pisos.R;
import com.veldadex.pisos.ui.UninterceptableViewPagerItemClick;
import com.veldadex.pisos.ui.view.font.FontButton;
import com.veldadex.pisos.ui.view.font.FontTextView;

public final class PropertyDetailHeaderGalleryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout backgroundMedias;

  @NonNull
  public final FontTextView contactLabel;

  @NonNull
  public final ConstraintLayout contactLayout;

  @NonNull
  public final FontButton contactSliderButton;

  @NonNull
  public final FontButton contactSliderNoPhotoButton;

  @NonNull
  public final FontTextView currentPhoto;

  @NonNull
  public final FontTextView exclusiveText;

  /**
   * fabFav and fabShare are bound as plain ImageView, so any ImageView subclass under these ids is
   * accepted.
   */
  @NonNull
  public final ImageView fabFav;

  @NonNull
  public final ImageView fabShare;

  /**
   * Same object as rootView; bind assigns it from the root, not from an id lookup.
   */
  @NonNull
  public final FrameLayout gallery;

  @NonNull
  public final FrameLayout layerExclusive;

  @NonNull
  public final LinearLayout noPhoto;

  @NonNull
  public final LinearLayout photoCounter;

  @NonNull
  public final FrameLayout placeGalleryHeadContainer;

  @NonNull
  public final FontTextView totalPhotos;

  /**
   * Typed with the app's own pager class. The lookup result is cast on assignment, so a view under
   * view_pager of an unrelated class throws ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final UninterceptableViewPagerItemClick viewPager;

  @NonNull
  public final LinearLayout viewedTagContainer;

  @NonNull
  public final FontTextView viewedTagDate;

  /**
   * Takes gallery and rootView separately, though bind passes the same FrameLayout for both.
   */
  private PropertyDetailHeaderGalleryBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout backgroundMedias, @NonNull FontTextView contactLabel,
      @NonNull ConstraintLayout contactLayout, @NonNull FontButton contactSliderButton,
      @NonNull FontButton contactSliderNoPhotoButton, @NonNull FontTextView currentPhoto,
      @NonNull FontTextView exclusiveText, @NonNull ImageView fabFav, @NonNull ImageView fabShare,
      @NonNull FrameLayout gallery, @NonNull FrameLayout layerExclusive,
      @NonNull LinearLayout noPhoto, @NonNull LinearLayout photoCounter,
      @NonNull FrameLayout placeGalleryHeadContainer, @NonNull FontTextView totalPhotos,
      @NonNull UninterceptableViewPagerItemClick viewPager,
      @NonNull LinearLayout viewedTagContainer, @NonNull FontTextView viewedTagDate) {
    this.rootView = rootView;
    this.backgroundMedias = backgroundMedias;
    this.contactLabel = contactLabel;
    this.contactLayout = contactLayout;
    this.contactSliderButton = contactSliderButton;
    this.contactSliderNoPhotoButton = contactSliderNoPhotoButton;
    this.currentPhoto = currentPhoto;
    this.exclusiveText = exclusiveText;
    this.fabFav = fabFav;
    this.fabShare = fabShare;
    this.gallery = gallery;
    this.layerExclusive = layerExclusive;
    this.noPhoto = noPhoto;
    this.photoCounter = photoCounter;
    this.placeGalleryHeadContainer = placeGalleryHeadContainer;
    this.totalPhotos = totalPhotos;
    this.viewPager = viewPager;
    this.viewedTagContainer = viewedTagContainer;
    this.viewedTagDate = viewedTagDate;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PropertyDetailHeaderGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PropertyDetailHeaderGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, but attachToParent false keeps the returned view as the
    // layout root. When attaching, addView runs afterwards and throws if parent is null.
    View root = inflater.inflate(R.layout.property_detail_header_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PropertyDetailHeaderGalleryBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Each lookup sets id before searching, so a break leaves the id of the first absent view. For
    // example, with contactSliderNoPhotoButton absent, the four earlier lookups succeed and the
    // exception names contactSliderNoPhotoButton.
    missingId: {
      id = R.id.background_medias;
      ConstraintLayout backgroundMedias = ViewBindings.findChildViewById(rootView, id);
      if (backgroundMedias == null) {
        break missingId;
      }

      id = R.id.contact_label;
      FontTextView contactLabel = ViewBindings.findChildViewById(rootView, id);
      if (contactLabel == null) {
        break missingId;
      }

      id = R.id.contact_layout;
      ConstraintLayout contactLayout = ViewBindings.findChildViewById(rootView, id);
      if (contactLayout == null) {
        break missingId;
      }

      id = R.id.contactSliderButton;
      // contactSliderButton and contactSliderNoPhotoButton are both required, so a layout carrying
      // only one of them fails to bind.
      FontButton contactSliderButton = ViewBindings.findChildViewById(rootView, id);
      if (contactSliderButton == null) {
        break missingId;
      }

      id = R.id.contactSliderNoPhotoButton;
      FontButton contactSliderNoPhotoButton = ViewBindings.findChildViewById(rootView, id);
      if (contactSliderNoPhotoButton == null) {
        break missingId;
      }

      id = R.id.current_photo;
      FontTextView currentPhoto = ViewBindings.findChildViewById(rootView, id);
      if (currentPhoto == null) {
        break missingId;
      }

      id = R.id.exclusive_text;
      FontTextView exclusiveText = ViewBindings.findChildViewById(rootView, id);
      if (exclusiveText == null) {
        break missingId;
      }

      id = R.id.fabFav;
      ImageView fabFav = ViewBindings.findChildViewById(rootView, id);
      if (fabFav == null) {
        break missingId;
      }

      id = R.id.fabShare;
      ImageView fabShare = ViewBindings.findChildViewById(rootView, id);
      if (fabShare == null) {
        break missingId;
      }

      // This cast runs midway through the lookups, so a root that is not a FrameLayout throws
      // ClassCastException here, before layer_exclusive and the later ids are checked. id is not
      // updated because no search can fail at this step.
      FrameLayout gallery = (FrameLayout) rootView;

      id = R.id.layer_exclusive;
      FrameLayout layerExclusive = ViewBindings.findChildViewById(rootView, id);
      if (layerExclusive == null) {
        break missingId;
      }

      id = R.id.noPhoto;
      LinearLayout noPhoto = ViewBindings.findChildViewById(rootView, id);
      if (noPhoto == null) {
        break missingId;
      }

      id = R.id.photo_counter;
      LinearLayout photoCounter = ViewBindings.findChildViewById(rootView, id);
      if (photoCounter == null) {
        break missingId;
      }

      id = R.id.place_gallery_head_container;
      FrameLayout placeGalleryHeadContainer = ViewBindings.findChildViewById(rootView, id);
      if (placeGalleryHeadContainer == null) {
        break missingId;
      }

      id = R.id.total_photos;
      FontTextView totalPhotos = ViewBindings.findChildViewById(rootView, id);
      if (totalPhotos == null) {
        break missingId;
      }

      id = R.id.view_pager;
      UninterceptableViewPagerItemClick viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.viewed_tag_container;
      LinearLayout viewedTagContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewedTagContainer == null) {
        break missingId;
      }

      id = R.id.viewed_tag_date;
      FontTextView viewedTagDate = ViewBindings.findChildViewById(rootView, id);
      if (viewedTagDate == null) {
        break missingId;
      }

      // The root is cast again for the rootView field; it is the same reference already held in
      // gallery.
      return new PropertyDetailHeaderGalleryBinding((FrameLayout) rootView, backgroundMedias,
          contactLabel, contactLayout, contactSliderButton, contactSliderNoPhotoButton, currentPhoto,
          exclusiveText, fabFav, fabShare, gallery, layerExclusive, noPhoto, photoCounter,
          placeGalleryHeadContainer, totalPhotos, viewPager, viewedTagContainer, viewedTagDate);
    }
    // getResourceName turns the int id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
