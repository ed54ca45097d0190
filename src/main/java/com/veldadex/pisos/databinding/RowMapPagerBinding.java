/*
 * Holds typed references to the row_map_pager layout: its CoordinatorLayout root and thirty-six
 * public view fields, thirty-five of them found by id and one, row, being the root itself. inflate
 * builds the tree and passes it to bind. bind performs the lookups in a fixed order, stops at the
 * first absent view and throws, and otherwise hands every view to the private constructor. bind
 * can also wrap a tree inflated elsewhere, and callers read the fields directly instead of
 * searching the tree, with no field changing after construction.
 */
package com.veldadex.pisos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldadex.pisos.R;
import com.veldadex.pisos.ui.UninterceptableViewPager2ItemClick;
import com.veldadex.pisos.ui.view.font.FontTextView;

/**
 * Implementing ViewBinding lets shared code reach the root through getRoot without knowing this
 * layout's fields.
 */
public final class RowMapPagerBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Every field is final and set once from bind, so these references stay tied to the one view
   * tree they were found in; a new tree needs a new bind call.
   */
  @NonNull
  public final LinearLayout actionButtonsContainer;

  @NonNull
  public final FontTextView aproximateLocation;

  @NonNull
  public final FontTextView bathrooms;

  @NonNull
  public final RelativeLayout body;

  @NonNull
  public final ImageView btnFavouriteHeart;

  @NonNull
  public final FontTextView call;

  @NonNull
  public final RelativeLayout characteristics;

  @NonNull
  public final ImageView close;

  @NonNull
  public final FontTextView currentPhoto;

  @NonNull
  public final FontTextView exclusiveText;

  @NonNull
  public final FontTextView floor;

  @NonNull
  public final ImageView floorPlanMedia;

  @NonNull
  public final RelativeLayout gallery;

  @NonNull
  public final FrameLayout imageFrame;

  @NonNull
  public final FrameLayout layerExclusive;

  @NonNull
  public final ConstraintLayout medias;

  @NonNull
  public final ImageView networkImage;

  @NonNull
  public final LinearLayout noPhoto;

  @NonNull
  public final FontTextView obraNueva;

  @NonNull
  public final LinearLayout photoCounter;

  @NonNull
  public final FontTextView price;

  @NonNull
  public final FontTextView priceDrop;

  @NonNull
  public final FontTextView priceSuffix;

  @NonNull
  public final FontTextView productTag;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final FontTextView rooms;

  /**
   * Same object as rootView: bind fills it by casting the root, not by searching children.
   */
  @NonNull
  public final CoordinatorLayout row;

  @NonNull
  public final FontTextView sendEmail;

  @NonNull
  public final FontTextView surface;

  @NonNull
  public final FontTextView title;

  @NonNull
  public final FontTextView totalPhotos;

  @NonNull
  public final ImageView videoMedia;

  /**
   * Declared as the project's UninterceptableViewPager2ItemClick, so the element with id
   * view_pager must be that class or a subclass, or bind throws ClassCastException at the
   * assignment.
   */
  @NonNull
  public final UninterceptableViewPager2ItemClick viewPager;

  @NonNull
  public final FrameLayout viewedTagContainer;

  @NonNull
  public final ImageView virtualTourMedia;

  @NonNull
  public final FontTextView whatsapp;

  /**
   * Parameters mirror field order, alphabetical by field name, and bind passes them by position;
   * many share the FontTextView type, so two swapped arguments would still compile and bind the
   * wrong views.
   */
  private RowMapPagerBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout actionButtonsContainer, @NonNull FontTextView aproximateLocation,
      @NonNull FontTextView bathrooms, @NonNull RelativeLayout body,
      @NonNull ImageView btnFavouriteHeart, @NonNull FontTextView call,
      @NonNull RelativeLayout characteristics, @NonNull ImageView close,
      @NonNull FontTextView currentPhoto, @NonNull FontTextView exclusiveText,
      @NonNull FontTextView floor, @NonNull ImageView floorPlanMedia,
      @NonNull RelativeLayout gallery, @NonNull FrameLayout imageFrame,
      @NonNull FrameLayout layerExclusive, @NonNull ConstraintLayout medias,
      @NonNull ImageView networkImage, @NonNull LinearLayout noPhoto,
      @NonNull FontTextView obraNueva, @NonNull LinearLayout photoCounter,
      @NonNull FontTextView price, @NonNull FontTextView priceDrop,
      @NonNull FontTextView priceSuffix, @NonNull FontTextView productTag,
      @NonNull ProgressBar progress, @NonNull FontTextView rooms,
      @NonNull CoordinatorLayout row, @NonNull FontTextView sendEmail,
      @NonNull FontTextView surface, @NonNull FontTextView title,
      @NonNull FontTextView totalPhotos, @NonNull ImageView videoMedia,
      @NonNull UninterceptableViewPager2ItemClick viewPager,
      @NonNull FrameLayout viewedTagContainer, @NonNull ImageView virtualTourMedia,
      @NonNull FontTextView whatsapp) {
    // Stores each argument without checks; non-null values come from bind, the only caller, since
    // the constructor is private.
    this.rootView = rootView;
    this.actionButtonsContainer = actionButtonsContainer;
    this.aproximateLocation = aproximateLocation;
    this.bathrooms = bathrooms;
    this.body = body;
    this.btnFavouriteHeart = btnFavouriteHeart;
    this.call = call;
    this.characteristics = characteristics;
    this.close = close;
    this.currentPhoto = currentPhoto;
    this.exclusiveText = exclusiveText;
    this.floor = floor;
    this.floorPlanMedia = floorPlanMedia;
    this.gallery = gallery;
    this.imageFrame = imageFrame;
    this.layerExclusive = layerExclusive;
    this.medias = medias;
    this.networkImage = networkImage;
    this.noPhoto = noPhoto;
    this.obraNueva = obraNueva;
    this.photoCounter = photoCounter;
    this.price = price;
    this.priceDrop = priceDrop;
    this.priceSuffix = priceSuffix;
    this.productTag = productTag;
    this.progress = progress;
    this.rooms = rooms;
    this.row = row;
    this.sendEmail = sendEmail;
    this.surface = surface;
    this.title = title;
    this.totalPhotos = totalPhotos;
    this.videoMedia = videoMedia;
    this.viewPager = viewPager;
    this.viewedTagContainer = viewedTagContainer;
    this.virtualTourMedia = virtualTourMedia;
    this.whatsapp = whatsapp;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the same object as the row field.
    return rootView;
  }

  @NonNull
  public static RowMapPagerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root gets default layout params and is not attached to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowMapPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false, so this method, not the inflater, decides attachment. parent still
    // supplies layout params when non-null, and must be non-null when attachToParent is true
    // because addView is called on it.
    View root = inflater.inflate(R.layout.row_map_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Walks the lookups in source order and returns only if all thirty-five children exist. The
   * first absent one ends the walk and raises NullPointerException, and a child of the wrong class
   * raises ClassCastException where it is assigned.
   */
  @NonNull
  public static RowMapPagerBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so a break leaves it on the view that was absent; if
    // price_drop is missing, id holds R.id.price_drop, the lookups from price_suffix on never run,
    // and the message ends with id/price_drop.
    missingId: {
      id = R.id.action_buttons_container;
      // findChildViewById is generic, so the declared local type picks the class each view is cast
      // to; the search covers the root's descendants, not the root itself.
      LinearLayout actionButtonsContainer = ViewBindings.findChildViewById(rootView, id);
      // A null result means no descendant carries this id or the root is not a ViewGroup. In the
      // second case this first lookup fails, so a plain View root is reported as missing
      // action_buttons_container.
      if (actionButtonsContainer == null) {
        break missingId;
      }

      id = R.id.aproximate_location;
      FontTextView aproximateLocation = ViewBindings.findChildViewById(rootView, id);
      if (aproximateLocation == null) {
        break missingId;
      }

      id = R.id.bathrooms;
      FontTextView bathrooms = ViewBindings.findChildViewById(rootView, id);
      if (bathrooms == null) {
        break missingId;
      }

      id = R.id.body;
      RelativeLayout body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.btn_favourite_heart;
      ImageView btnFavouriteHeart = ViewBindings.findChildViewById(rootView, id);
      if (btnFavouriteHeart == null) {
        break missingId;
      }

      id = R.id.call;
      FontTextView call = ViewBindings.findChildViewById(rootView, id);
      if (call == null) {
        break missingId;
      }

      id = R.id.characteristics;
      RelativeLayout characteristics = ViewBindings.findChildViewById(rootView, id);
      if (characteristics == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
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

      id = R.id.floor;
      FontTextView floor = ViewBindings.findChildViewById(rootView, id);
      if (floor == null) {
        break missingId;
      }

      id = R.id.floorPlanMedia;
      ImageView floorPlanMedia = ViewBindings.findChildViewById(rootView, id);
      if (floorPlanMedia == null) {
        break missingId;
      }

      id = R.id.gallery;
      RelativeLayout gallery = ViewBindings.findChildViewById(rootView, id);
      if (gallery == null) {
        break missingId;
      }

      id = R.id.image_frame;
      FrameLayout imageFrame = ViewBindings.findChildViewById(rootView, id);
      if (imageFrame == null) {
        break missingId;
      }

      id = R.id.layer_exclusive;
      FrameLayout layerExclusive = ViewBindings.findChildViewById(rootView, id);
      if (layerExclusive == null) {
        break missingId;
      }

      id = R.id.medias;
      ConstraintLayout medias = ViewBindings.findChildViewById(rootView, id);
      if (medias == null) {
        break missingId;
      }

      id = R.id.network_image;
      ImageView networkImage = ViewBindings.findChildViewById(rootView, id);
      if (networkImage == null) {
        break missingId;
      }

      id = R.id.noPhoto;
      LinearLayout noPhoto = ViewBindings.findChildViewById(rootView, id);
      if (noPhoto == null) {
        break missingId;
      }

      id = R.id.obra_nueva;
      FontTextView obraNueva = ViewBindings.findChildViewById(rootView, id);
      if (obraNueva == null) {
        break missingId;
      }

      id = R.id.photo_counter;
      LinearLayout photoCounter = ViewBindings.findChildViewById(rootView, id);
      if (photoCounter == null) {
        break missingId;
      }

      id = R.id.price;
      FontTextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.price_drop;
      FontTextView priceDrop = ViewBindings.findChildViewById(rootView, id);
      if (priceDrop == null) {
        break missingId;
      }

      id = R.id.price_suffix;
      FontTextView priceSuffix = ViewBindings.findChildViewById(rootView, id);
      if (priceSuffix == null) {
        break missingId;
      }

      id = R.id.productTag;
      FontTextView productTag = ViewBindings.findChildViewById(rootView, id);
      if (productTag == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.rooms;
      FontTextView rooms = ViewBindings.findChildViewById(rootView, id);
      if (rooms == null) {
        break missingId;
      }

      // The root is cast here, in field order, so a root that is not a CoordinatorLayout is only
      // caught after the first twenty-six lookups succeed; a missing view before this point is
      // reported first.
      CoordinatorLayout row = (CoordinatorLayout) rootView;

      id = R.id.send_email;
      FontTextView sendEmail = ViewBindings.findChildViewById(rootView, id);
      if (sendEmail == null) {
        break missingId;
      }

      id = R.id.surface;
      FontTextView surface = ViewBindings.findChildViewById(rootView, id);
      if (surface == null) {
        break missingId;
      }

      id = R.id.title;
      FontTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.total_photos;
      FontTextView totalPhotos = ViewBindings.findChildViewById(rootView, id);
      if (totalPhotos == null) {
        break missingId;
      }

      id = R.id.videoMedia;
      ImageView videoMedia = ViewBindings.findChildViewById(rootView, id);
      if (videoMedia == null) {
        break missingId;
      }

      id = R.id.view_pager;
      UninterceptableViewPager2ItemClick viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.viewed_tag_container;
      FrameLayout viewedTagContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewedTagContainer == null) {
        break missingId;
      }

      id = R.id.virtualTourMedia;
      ImageView virtualTourMedia = ViewBindings.findChildViewById(rootView, id);
      if (virtualTourMedia == null) {
        break missingId;
      }

      id = R.id.whatsapp;
      FontTextView whatsapp = ViewBindings.findChildViewById(rootView, id);
      if (whatsapp == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; rootView is cast again for the root field, and
      // row receives the same object.
      return new RowMapPagerBinding((CoordinatorLayout) rootView, actionButtonsContainer,
          aproximateLocation, bathrooms, body, btnFavouriteHeart, call, characteristics, close,
          currentPhoto, exclusiveText, floor, floorPlanMedia, gallery, imageFrame, layerExclusive,
          medias, networkImage, noPhoto, obraNueva, photoCounter, price, priceDrop, priceSuffix,
          productTag, progress, rooms, row, sendEmail, surface, title, totalPhotos, videoMedia,
          viewPager, viewedTagContainer, virtualTourMedia, whatsapp);
    }
    // getResourceName gives the full name, package:id/entry, of the id that failed, so the message
    // points at the absent layout element; the exception leaves bind and any inflate call that
    // used it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
