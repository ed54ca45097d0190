/*
 * Binds the activity_promotion_detail layout. inflate builds the view tree from the layout
 * resource, bind looks up each required child by id, and the private constructor stores what bind
 * found in final fields. The children with ids scroll_ref and toolbar_share_favorite are included
 * layouts, so they are wrapped in their own binding classes instead of being kept as raw views.
 * Callers take the tree through getRoot and reach its children through the public fields. Each
 * looked-up view has been checked for null before construction.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldadex.pisos.R;
import com.veldadex.pisos.ui.view.font.FontTextView;

/**
 * The constructor is private, so instances come only from bind, and every field of one instance
 * comes from the same view tree.
 */
public final class ActivityPromotionDetailBinding implements ViewBinding {
  /**
   * Root of the inflated tree. It stays private and is exposed through getRoot with its concrete
   * RelativeLayout type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout actionButtonsContainer;

  @NonNull
  public final FontTextView call;

  @NonNull
  public final FrameLayout callBtnContainer;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final NestedScrollView scroll;

  /**
   * Binding for the included layout with id scroll_ref; that layout's children are reached through
   * its own fields, not through this class.
   */
  @NonNull
  public final PromotionDetailBinding scrollRef;

  @NonNull
  public final FontTextView sendEmail;

  @NonNull
  public final FrameLayout sendEmailContainer;

  /**
   * Kept as a plain View, so callers get only the View API for it.
   */
  @NonNull
  public final View toolbarDivider;

  @NonNull
  public final LinearLayout toolbarShare;

  /**
   * Binding for the included toolbar layout with id toolbar_share_favorite, built by that
   * binding's own bind.
   */
  @NonNull
  public final ToolbarShareFavoriteBinding toolbarShareFavorite;

  @NonNull
  public final ImageView whatsappButton;

  @NonNull
  public final FrameLayout whatsappButtonContainer;

  /**
   * Only bind calls this, after every lookup has returned a non-null view.
   */
  private ActivityPromotionDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout actionButtonsContainer, @NonNull FontTextView call,
      @NonNull FrameLayout callBtnContainer, @NonNull FrameLayout fragmentContainer,
      @NonNull NestedScrollView scroll, @NonNull PromotionDetailBinding scrollRef,
      @NonNull FontTextView sendEmail, @NonNull FrameLayout sendEmailContainer,
      @NonNull View toolbarDivider, @NonNull LinearLayout toolbarShare,
      @NonNull ToolbarShareFavoriteBinding toolbarShareFavorite,
      @NonNull ImageView whatsappButton, @NonNull FrameLayout whatsappButtonContainer) {
    this.rootView = rootView;
    this.actionButtonsContainer = actionButtonsContainer;
    this.call = call;
    this.callBtnContainer = callBtnContainer;
    this.fragmentContainer = fragmentContainer;
    this.scroll = scroll;
    this.scrollRef = scrollRef;
    this.sendEmail = sendEmail;
    this.sendEmailContainer = sendEmailContainer;
    this.toolbarDivider = toolbarDivider;
    this.toolbarShare = toolbarShare;
    this.toolbarShareFavorite = toolbarShareFavorite;
    this.whatsappButton = whatsappButton;
    this.whatsappButtonContainer = whatsappButtonContainer;
  }

  /**
   * Implements ViewBinding; the covariant return type spares callers a cast to RelativeLayout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and is not attached anywhere.
   */
  @NonNull
  public static ActivityPromotionDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPromotionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from the
    // parent without adding the view. Attaching is done separately below, so bind always receives
    // the layout's own root, which inflate would not return if it attached the view itself.
    View root = inflater.inflate(R.layout.activity_promotion_detail, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Ids are checked in a fixed order, so when several views are missing the error names only the
   * first one in that order.
   */
  @NonNull
  public static ActivityPromotionDetailBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    missingId: {
      // id is reassigned before each lookup, so after a break it holds exactly the id whose view
      // was null.
      id = R.id.action_buttons_container;
      ConstraintLayout actionButtonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (actionButtonsContainer == null) {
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

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.scroll;
      NestedScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.scroll_ref;
      // Fetched as a plain View because it is wrapped in PromotionDetailBinding below rather than
      // stored directly.
      View scrollRef = ViewBindings.findChildViewById(rootView, id);
      if (scrollRef == null) {
        break missingId;
      }
      // Delegates to the included layout's bind; any exception it throws leaves this method before
      // the later ids are checked.
      PromotionDetailBinding binding_scrollRef = PromotionDetailBinding.bind(scrollRef);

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

      id = R.id.toolbar_divider;
      View toolbarDivider = ViewBindings.findChildViewById(rootView, id);
      if (toolbarDivider == null) {
        break missingId;
      }

      id = R.id.toolbar_share;
      LinearLayout toolbarShare = ViewBindings.findChildViewById(rootView, id);
      if (toolbarShare == null) {
        break missingId;
      }

      id = R.id.toolbar_share_favorite;
      View toolbarShareFavorite = ViewBindings.findChildViewById(rootView, id);
      if (toolbarShareFavorite == null) {
        break missingId;
      }
      ToolbarShareFavoriteBinding binding_toolbarShareFavorite = ToolbarShareFavoriteBinding.bind(toolbarShareFavorite);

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

      // Reached only when all thirteen lookups succeed. The cast expects the layout root to be a
      // RelativeLayout, and any other root type throws ClassCastException here.
      return new ActivityPromotionDetailBinding((RelativeLayout) rootView, actionButtonsContainer,
          call, callBtnContainer, fragmentContainer, scroll, binding_scrollRef, sendEmail,
          sendEmailContainer, toolbarDivider, toolbarShare, binding_toolbarShareFavorite,
          whatsappButton, whatsappButtonContainer);
    }
    // Example: if call is the first missing view, id is R.id.call, and getResourceName gives a
    // name of the form package:id/call for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException, so code that wants to catch a missing view
    // must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
