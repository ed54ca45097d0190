/*
 * Binds a CoordinatorLayout-rooted layout to typed fields for sixteen child views, one of them an
 * included toolbar that gets its own nested binding. inflate inflates the layout and forwards its
 * root to bind, and bind can also be used on its own with a root inflated elsewhere. bind looks up
 * the sixteen required children in the same order as the fields and builds the instance only after
 * every lookup succeeds. The first missing view aborts the search with a NullPointerException that
 * carries its resource name. Fields are final and set once.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.veldadex.pisos.R;
import com.veldadex.pisos.ui.view.font.FontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityPlaceMapBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * The id aproximate_location must exist under exactly that spelling in the layout for bind to
   * succeed.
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

  @NonNull
  public final FontTextView sendEmail;

  @NonNull
  public final FrameLayout sendEmailContainer;

  /**
   * A nested binding built from the included toolbar view rather than the raw view.
   */
  @NonNull
  public final ToolbarPlaceMapBinding toolbar;

  @NonNull
  public final View toolbarDivider;

  @NonNull
  public final ImageView whatsappButton;

  @NonNull
  public final FrameLayout whatsappButtonContainer;

  /**
   * Seventeen parameters in fixed order, and bind passes them positionally, so adding a view means
   * changing this list, the assignments and that call in the same order.
   */
  private ActivityPlaceMapBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ConstraintLayout aproximateLocation, @NonNull FontTextView call,
      @NonNull FrameLayout callBtnContainer, @NonNull ConstraintLayout contactLayout,
      @NonNull LinearLayout googleMapsActions, @NonNull LinearLayout googleMapsRoute,
      @NonNull LinearLayout googleMapsStreetView, @NonNull ConstraintLayout googleMapsView,
      @NonNull ImageView googleMapsViewTypeIcon, @NonNull FontTextView googleMapsViewTypeText,
      @NonNull FontTextView sendEmail, @NonNull FrameLayout sendEmailContainer,
      @NonNull ToolbarPlaceMapBinding toolbar, @NonNull View toolbarDivider,
      @NonNull ImageView whatsappButton, @NonNull FrameLayout whatsappButtonContainer) {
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
    this.sendEmail = sendEmail;
    this.sendEmailContainer = sendEmailContainer;
    this.toolbar = toolbar;
    this.toolbarDivider = toolbarDivider;
    this.whatsappButton = whatsappButton;
    this.whatsappButtonContainer = whatsappButtonContainer;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlaceMapBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attaching, so no parent layout params
    // apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlaceMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the returned root is the layout's own root; attaching happens
    // after, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_place_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlaceMapBinding bind(@NonNull View rootView) {
    // Lookups stop at the first missing view; id then names the missing one.
    int id;
    missingId: {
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

      // From here the ids use camelCase names such as googleMapsActions, while earlier ones use
      // underscores; each must be written exactly as declared in the layout.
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
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Built as soon as the toolbar view is found and before toolbar_divider is checked, so a
      // failure inside the nested bind comes first.
      ToolbarPlaceMapBinding binding_toolbar = ToolbarPlaceMapBinding.bind(toolbar);

      id = R.id.toolbar_divider;
      View toolbarDivider = ViewBindings.findChildViewById(rootView, id);
      if (toolbarDivider == null) {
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

      // The cast requires a CoordinatorLayout root, and the arguments must follow the
      // constructor's positional order, with binding_toolbar in the toolbar slot.
      return new ActivityPlaceMapBinding((CoordinatorLayout) rootView, aproximateLocation, call,
          callBtnContainer, contactLayout, googleMapsActions, googleMapsRoute, googleMapsStreetView,
          googleMapsView, googleMapsViewTypeIcon, googleMapsViewTypeText, sendEmail,
          sendEmailContainer, binding_toolbar, toolbarDivider, whatsappButton, whatsappButtonContainer);
    }
    // Reached only through a break; for example, if whatsapp_button_container alone is absent,
    // fifteen lookups succeed, the toolbar binding is built, and the exception names that last id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
