/*
 * Binds the views of the activity_image_view_pager layout, whose root is a ConstraintLayout, to
 * typed final fields. inflate builds the tree and passes its root to bind. bind resolves twelve
 * required children in a fixed order and wraps the included toolbar in a
 * ToolbarImageViewPagerBinding. It builds the binding only when all of them exist; otherwise it
 * throws, naming the first id that was not found.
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
import com.veldadex.pisos.ui.view.HackyProblematicViewPager;
import com.veldadex.pisos.ui.view.font.FontTextView;

public final class ActivityImageViewPagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FontTextView call;

  @NonNull
  public final FrameLayout callBtnContainer;

  /**
   * A second ConstraintLayout inside the root; getRoot returns the outer one, not this field.
   */
  @NonNull
  public final ConstraintLayout contactLayout;

  @NonNull
  public final FontTextView currentPhoto;

  @NonNull
  public final LinearLayout photoCounter;

  @NonNull
  public final FontTextView sendEmail;

  @NonNull
  public final FrameLayout sendEmailContainer;

  /**
   * Nested binding for the included toolbar layout; its inner views are reached through its own
   * fields, not through lookups here.
   */
  @NonNull
  public final ToolbarImageViewPagerBinding toolbar;

  @NonNull
  public final FontTextView totalPhotos;

  @NonNull
  public final HackyProblematicViewPager viewPager;

  @NonNull
  public final ImageView whatsappButton;

  @NonNull
  public final FrameLayout whatsappButtonContainer;

  /**
   * Reached only from bind after every lookup succeeded, so no argument can be null.
   */
  private ActivityImageViewPagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull FontTextView call, @NonNull FrameLayout callBtnContainer,
      @NonNull ConstraintLayout contactLayout, @NonNull FontTextView currentPhoto,
      @NonNull LinearLayout photoCounter, @NonNull FontTextView sendEmail,
      @NonNull FrameLayout sendEmailContainer, @NonNull ToolbarImageViewPagerBinding toolbar,
      @NonNull FontTextView totalPhotos, @NonNull HackyProblematicViewPager viewPager,
      @NonNull ImageView whatsappButton, @NonNull FrameLayout whatsappButtonContainer) {
    this.rootView = rootView;
    this.call = call;
    this.callBtnContainer = callBtnContainer;
    this.contactLayout = contactLayout;
    this.currentPhoto = currentPhoto;
    this.photoCounter = photoCounter;
    this.sendEmail = sendEmail;
    this.sendEmailContainer = sendEmailContainer;
    this.toolbar = toolbar;
    this.totalPhotos = totalPhotos;
    this.viewPager = viewPager;
    this.whatsappButton = whatsappButton;
    this.whatsappButtonContainer = whatsappButtonContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageViewPagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageViewPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes inflate return the new root; the parent, if any, is used
    // only to create the root's LayoutParams.
    View root = inflater.inflate(R.layout.activity_image_view_pager, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImageViewPagerBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // The id variable tracks the current lookup, so breaking out leaves it on the failing view;
    // the return at the end of the block runs only after all twelve lookups pass.
    missingId: {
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

      id = R.id.current_photo;
      FontTextView currentPhoto = ViewBindings.findChildViewById(rootView, id);
      if (currentPhoto == null) {
        break missingId;
      }

      id = R.id.photo_counter;
      LinearLayout photoCounter = ViewBindings.findChildViewById(rootView, id);
      if (photoCounter == null) {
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
      // The toolbar binding is built mid-sequence, so it is discarded if a later view is missing.
      // For example, with view_pager absent, total_photos passes, the view_pager lookup returns
      // null, id stays R.id.view_pager, and the message ends with id/view_pager.
      ToolbarImageViewPagerBinding binding_toolbar = ToolbarImageViewPagerBinding.bind(toolbar);

      id = R.id.total_photos;
      FontTextView totalPhotos = ViewBindings.findChildViewById(rootView, id);
      if (totalPhotos == null) {
        break missingId;
      }

      id = R.id.view_pager;
      // A view under this id that is not a HackyProblematicViewPager fails here with a
      // ClassCastException instead of breaking out.
      HackyProblematicViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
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

      // The cast requires the layout's root to be a ConstraintLayout.
      return new ActivityImageViewPagerBinding((ConstraintLayout) rootView, call, callBtnContainer,
          contactLayout, currentPhoto, photoCounter, sendEmail, sendEmailContainer, binding_toolbar,
          totalPhotos, viewPager, whatsappButton, whatsappButtonContainer);
    }
    // Turns the failing int into its resource name so the message shows which id is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
