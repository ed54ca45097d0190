/*
 * Binds the search_deactivated_property layout: a LinearLayout root with two CardViews, an
 * ImageView and five FontTextViews, each found by ID. inflate hands its view to bind, which checks
 * the eight children in field order and builds the binding only if all exist. The first missing
 * view ends the search with a NullPointerException carrying its resource name.
 */
package com.veldadex.pisos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldadex.pisos.R;
import com.veldadex.pisos.ui.view.font.FontTextView;

public final class SearchDeactivatedPropertyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView card;

  @NonNull
  public final FontTextView description;

  /**
   * A CardView found under the fallback_image_view ID; a different view class there throws a
   * ClassCastException when bind assigns it.
   */
  @NonNull
  public final CardView fallbackImageView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final FontTextView masAnuncios;

  @NonNull
  public final FontTextView price;

  @NonNull
  public final FontTextView priceSuffix;

  @NonNull
  public final FontTextView title;

  /**
   * Several parameters share the FontTextView type, so the order here must match the arguments in
   * bind; swapping two would still compile and bind the wrong views.
   */
  private SearchDeactivatedPropertyBinding(@NonNull LinearLayout rootView,
      @NonNull CardView card, @NonNull FontTextView description,
      @NonNull CardView fallbackImageView, @NonNull ImageView image,
      @NonNull FontTextView masAnuncios, @NonNull FontTextView price,
      @NonNull FontTextView priceSuffix, @NonNull FontTextView title) {
    this.rootView = rootView;
    this.card = card;
    this.description = description;
    this.fallbackImageView = fallbackImageView;
    this.image = image;
    this.masAnuncios = masAnuncios;
    this.price = price;
    this.priceSuffix = priceSuffix;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchDeactivatedPropertyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchDeactivatedPropertyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only gives layout params; attaching happens through addView below when asked, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.search_deactivated_property, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchDeactivatedPropertyBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups follow field order. If image and title are both missing, image is reported, since
      // it is checked fourth and title eighth.
      id = R.id.card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.description;
      FontTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.fallback_image_view;
      CardView fallbackImageView = ViewBindings.findChildViewById(rootView, id);
      if (fallbackImageView == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.mas_anuncios;
      FontTextView masAnuncios = ViewBindings.findChildViewById(rootView, id);
      if (masAnuncios == null) {
        break missingId;
      }

      id = R.id.price;
      FontTextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.price_suffix;
      FontTextView priceSuffix = ViewBindings.findChildViewById(rootView, id);
      if (priceSuffix == null) {
        break missingId;
      }

      id = R.id.title;
      FontTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Needs a LinearLayout root for the cast.
      return new SearchDeactivatedPropertyBinding((LinearLayout) rootView, card, description,
          fallbackImageView, image, masAnuncios, price, priceSuffix, title);
    }
    // Reached only by a break, so id names the lookup that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
