/*
 * Wraps the property_placeholder_detail layout, a FrameLayout root holding shimmer views for the
 * features, price, price drop and media areas. inflate builds the tree and passes it to bind. bind
 * looks up six children by id in order and constructs the binding only when all of them exist;
 * otherwise it throws a NullPointerException naming the first missing id.
 */
package com.veldadex.pisos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldadex.pisos.R;

public final class PropertyPlaceholderDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View featuresShimmerLine1;

  @NonNull
  public final View featuresShimmerLine2;

  @NonNull
  public final View featuresTitle;

  /**
   * The only child bound as a container type; the other five are held as plain View.
   */
  @NonNull
  public final FrameLayout mediasShimmer;

  @NonNull
  public final View priceDropShimmer;

  @NonNull
  public final View priceShimmer;

  private PropertyPlaceholderDetailBinding(@NonNull FrameLayout rootView,
      @NonNull View featuresShimmerLine1, @NonNull View featuresShimmerLine2,
      @NonNull View featuresTitle, @NonNull FrameLayout mediasShimmer,
      @NonNull View priceDropShimmer, @NonNull View priceShimmer) {
    this.rootView = rootView;
    this.featuresShimmerLine1 = featuresShimmerLine1;
    this.featuresShimmerLine2 = featuresShimmerLine2;
    this.featuresTitle = featuresTitle;
    this.mediasShimmer = mediasShimmer;
    this.priceDropShimmer = priceDropShimmer;
    this.priceShimmer = priceShimmer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PropertyPlaceholderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PropertyPlaceholderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false keeps the returned view as the layout root for bind. When attaching,
    // addView runs afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.property_placeholder_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PropertyPlaceholderDetailBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Lookups run in field order, featuresShimmerLine1 first and priceShimmer last. If both
    // featuresTitle and priceShimmer were absent, only featuresTitle would be reported.
    missingId: {
      id = R.id.featuresShimmerLine1;
      View featuresShimmerLine1 = ViewBindings.findChildViewById(rootView, id);
      if (featuresShimmerLine1 == null) {
        break missingId;
      }

      id = R.id.featuresShimmerLine2;
      View featuresShimmerLine2 = ViewBindings.findChildViewById(rootView, id);
      if (featuresShimmerLine2 == null) {
        break missingId;
      }

      id = R.id.featuresTitle;
      View featuresTitle = ViewBindings.findChildViewById(rootView, id);
      if (featuresTitle == null) {
        break missingId;
      }

      id = R.id.mediasShimmer;
      FrameLayout mediasShimmer = ViewBindings.findChildViewById(rootView, id);
      if (mediasShimmer == null) {
        break missingId;
      }

      id = R.id.priceDropShimmer;
      View priceDropShimmer = ViewBindings.findChildViewById(rootView, id);
      if (priceDropShimmer == null) {
        break missingId;
      }

      id = R.id.priceShimmer;
      View priceShimmer = ViewBindings.findChildViewById(rootView, id);
      if (priceShimmer == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after all six lookups, so a wrong root type throws
      // ClassCastException rather than the missing-view error.
      return new PropertyPlaceholderDetailBinding((FrameLayout) rootView, featuresShimmerLine1,
          featuresShimmerLine2, featuresTitle, mediasShimmer, priceDropShimmer, priceShimmer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
