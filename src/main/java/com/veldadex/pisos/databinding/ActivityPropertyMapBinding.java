/*
 * Binds the activity_property_map layout, a CoordinatorLayout tree that holds a WebView, map
 * action rows, contact buttons and two included layouts. inflate creates the tree and hands its
 * root to bind. bind resolves nineteen children by id in a fixed order and wraps the loading and
 * toolbar includes in their own bindings, then passes everything to the private constructor. Any
 * lookup that returns null stops binding and raises an exception that names the missing id, so an
 * instance only ever exists with every field filled.
 */
package com.veldadex.pisos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldadex.pisos.R;
import com.veldadex.pisos.ui.view.font.FontTextView;

/**
 * Instances come only from bind. Each field is final and refers to a view in the tree under
 * rootView.
 */
public final class ActivityPropertyMapBinding implements ViewBinding {
  /**
   * Root of the inflated layout; getRoot returns it typed as CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * The field name keeps the spelling of its layout id, aproximate_location.
   */
  @NonNull
  public final ConstraintLayout aproximateLocation;

  @NonNull
  public final FontTextView call;

  @NonNull
  public final FrameLayout callBtnContainer;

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

  /**
   * Binding of the included layout with id loading, created through ViewLoadingBinding.bind.
   */
  @NonNull
  public final ViewLoadingBinding loading;

  @NonNull
  public final LinearLayout mapView;

  @NonNull
  public final FontTextView sendEmail;

  @NonNull
  public final FrameLayout sendEmailContainer;

  /**
   * Binding of the included layout with id toolbar. Its own fields expose the toolbar's children.
   */
  @NonNull
  public final ToolbarPlaceMapBinding toolbar;

  /**
   * Typed as a plain View, so only View methods are available on it.
   */
  @NonNull
  public final View toolbarDivider;

  /**
   * The WebView as declared in the layout. Any setup of its settings or content is left to the
   * caller.
   */
  @NonNull
  public final WebView webview;

  @NonNull
  public final ImageView whatsappButton;

  @NonNull
  public final FrameLayout whatsappButtonContainer;

  /**
   * Receives the results of bind in the same order as the fields; bind checks each view argument
   * for null before the call.
   */
  private ActivityPropertyMapBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ConstraintLayout aproximateLocation, @NonNull FontTextView call,
      @NonNull FrameLayout callBtnContainer, @NonNull ConstraintLayout contactLayout,
      @NonNull LinearLayout googleMapsActions, @NonNull LinearLayout googleMapsRoute,
      @NonNull LinearLayout googleMapsStreetView, @NonNull ConstraintLayout googleMapsView,
      @NonNull ImageView googleMapsViewTypeIcon, @NonNull FontTextView googleMapsViewTypeText,
      @NonNull ViewLoadingBinding loading, @NonNull LinearLayout mapView,
      @NonNull FontTextView sendEmail, @NonNull FrameLayout sendEmailContainer,
      @NonNull ToolbarPlaceMapBinding toolbar, @NonNull View toolbarDivider,
      @NonNull WebView webview, @NonNull ImageView whatsappButton,
      @NonNull FrameLayout whatsappButtonContainer) {
    this.rootView = rootView;
    this.aproximateLocation = aproximateLocation;
    this.call = call;
    this.callBtnContainer = callBtnContainer;
    this.contactLayout = contactLayout;
    this.googleMapsActions = googleMapsActions;
    this.googleMapsRoute = googleMapsRoute;
    this.googleMapsStreetView = googleMapsStreetView;
    this.googleMapsView = googleMapsView;
    this.googleMapsViewTypeIcon = googleMapsViewTypeIcon;
    this.googleMapsViewTypeText = googleMapsViewTypeText;
    this.loading = loading;
    this.mapView = mapView;
    this.sendEmail = sendEmail;
    this.sendEmailContainer = sendEmailContainer;
    this.toolbar = toolbar;
    this.toolbarDivider = toolbarDivider;
    this.webview = webview;
    this.whatsappButton = whatsappButton;
    this.whatsappButtonContainer = whatsappButtonContainer;
  }

  /**
   * Implements ViewBinding with a narrower return type, so callers get the CoordinatorLayout
   * without casting.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating without a parent: the root is neither attached nor given parent layout
   * params.
   */
  @NonNull
  public static ActivityPropertyMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPropertyMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching still derives layout params from the parent.
    // Attaching afterwards keeps root as the layout's own root rather than the parent, which is
    // the view bind needs.
    View root = inflater.inflate(R.layout.activity_property_map, parent, false);
    // A true attachToParent with a null parent fails with a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Views are resolved in declaration order, so a tree missing several ids reports the first
   * missing one in that order.
   */
  @NonNull
  public static ActivityPropertyMapBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    missingId: {
      // id always holds the id currently being looked up, which is what the error message below
      // reads after a break.
      id = R.id.aproximate_location;
      ConstraintLayout aproximateLocation = ViewBindings.findChildViewById(rootView, id);
      if (aproximateLocation == null) {
        break missingId;
      }

      id = R.id.call;
      FontTextView call = ViewBindings.findChildViewById(rootView, id);
      if (call == null) {
        break missingId;
      }

      id = R.id.call_btn_container;
      FrameLayout callBtnContainer = ViewBindings.findChildViewById(rootView, id);
      if (callBtnContainer == null) {
        break missingId;
      }

      id = R.id.contact_layout;
      ConstraintLayout contactLayout = ViewBindings.findChildViewById(rootView, id);
      if (contactLayout == null) {
        break missingId;
      }

      // These ids use camelCase names in the layout while the earlier ones use snake_case; the
      // generated field names are camelCase either way.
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

      id = R.id.loading;
      // Kept as a plain View only long enough to be wrapped by its binding below.
      View loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }
      // Binds the loading include before the remaining lookups, so an exception from that bind
      // ends this method before mapView and the later ids are checked.
      ViewLoadingBinding binding_loading = ViewLoadingBinding.bind(loading);

      id = R.id.mapView;
      LinearLayout mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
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

      id = R.id.toolbar;
      // Same pattern as loading: the raw view is checked for null, then wrapped in
      // ToolbarPlaceMapBinding.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarPlaceMapBinding binding_toolbar = ToolbarPlaceMapBinding.bind(toolbar);

      id = R.id.toolbar_divider;
      View toolbarDivider = ViewBindings.findChildViewById(rootView, id);
      if (toolbarDivider == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      id = R.id.whatsapp_button;
      ImageView whatsappButton = ViewBindings.findChildViewById(rootView, id);
      if (whatsappButton == null) {
        break missingId;
      }

      id = R.id.whatsapp_button_container;
      FrameLayout whatsappButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (whatsappButtonContainer == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups pass. The cast requires the layout root to be a
      // CoordinatorLayout, and any other type throws ClassCastException.
      return new ActivityPropertyMapBinding((CoordinatorLayout) rootView, aproximateLocation, call,
          callBtnContainer, contactLayout, googleMapsActions, googleMapsRoute,
          googleMapsStreetView, googleMapsView, googleMapsViewTypeIcon, googleMapsViewTypeText,
          binding_loading, mapView, sendEmail, sendEmailContainer, binding_toolbar, toolbarDivider,
          webview, whatsappButton, whatsappButtonContainer);
    }
    // Example: if webview were the first missing view, id equals R.id.webview here, and the
    // message ends with a resource name of the form package:id/webview.
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views are reported as NullPointerException; no other exception type comes from this
    // method's own checks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
