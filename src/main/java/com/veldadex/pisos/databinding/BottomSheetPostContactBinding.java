/*
 * Holds typed references to the 24 child views of the post-contact bottom sheet, whose root is a
 * LinearLayout. These include photo, adTitle and adPrice, the call, callButton, whatsappButton and
 * sendEmail views, the bad, neutral and good images, and the answerQuestionModule,
 * ratingQuestionModule and recontactModule containers. Both inflate overloads inflate the layout
 * detached and pass its root to bind, which may also be called directly on a root inflated
 * elsewhere. bind looks each child up by id in a fixed order and either builds the binding or
 * throws, naming the first id it could not find.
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
import com.veldadex.pisos.ui.view.font.FontTextView;

public final class BottomSheetPostContactBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Container view whose layout id is action_buttons_container, mapped to this camelCase field the
   * same way send_email maps to sendEmail.
   */
  @NonNull
  public final ConstraintLayout actionButtonsContainer;

  @NonNull
  public final FontTextView adPrice;

  @NonNull
  public final FontTextView adTitle;

  @NonNull
  public final ConstraintLayout answerQuestionModule;

  /**
   * bad, good and neutral are three separate ImageViews, each looked up under its own id; none is
   * optional.
   */
  @NonNull
  public final ImageView bad;

  /**
   * body, like postContact below, is a ConstraintLayout child found by id, not the root, which is
   * the LinearLayout.
   */
  @NonNull
  public final ConstraintLayout body;

  /**
   * call is a FontTextView and callButton a FrameLayout; they are distinct views under distinct
   * ids.
   */
  @NonNull
  public final FontTextView call;

  @NonNull
  public final FrameLayout callButton;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ConstraintLayout facesLayout;

  @NonNull
  public final ImageView good;

  @NonNull
  public final FontTextView negativeAnswer;

  @NonNull
  public final ImageView neutral;

  @NonNull
  public final ImageView photo;

  @NonNull
  public final FontTextView positiveAnswer;

  @NonNull
  public final ConstraintLayout postContact;

  @NonNull
  public final FontTextView question;

  @NonNull
  public final FontTextView ratingQuestion;

  @NonNull
  public final ConstraintLayout ratingQuestionModule;

  @NonNull
  public final FontTextView recontactBody;

  @NonNull
  public final ConstraintLayout recontactModule;

  @NonNull
  public final FontTextView sendEmail;

  @NonNull
  public final FontTextView title;

  @NonNull
  public final FrameLayout whatsappButton;

  /**
   * Arguments are positional and follow the field order; several share a type, so swapping two
   * FontTextViews or two ConstraintLayouts would still compile but wire the wrong view to a field.
   */
  private BottomSheetPostContactBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout actionButtonsContainer, @NonNull FontTextView adPrice,
      @NonNull FontTextView adTitle, @NonNull ConstraintLayout answerQuestionModule,
      @NonNull ImageView bad, @NonNull ConstraintLayout body, @NonNull FontTextView call,
      @NonNull FrameLayout callButton, @NonNull ImageView close,
      @NonNull ConstraintLayout facesLayout, @NonNull ImageView good,
      @NonNull FontTextView negativeAnswer, @NonNull ImageView neutral, @NonNull ImageView photo,
      @NonNull FontTextView positiveAnswer, @NonNull ConstraintLayout postContact,
      @NonNull FontTextView question, @NonNull FontTextView ratingQuestion,
      @NonNull ConstraintLayout ratingQuestionModule, @NonNull FontTextView recontactBody,
      @NonNull ConstraintLayout recontactModule, @NonNull FontTextView sendEmail,
      @NonNull FontTextView title, @NonNull FrameLayout whatsappButton) {
    this.rootView = rootView;
    this.actionButtonsContainer = actionButtonsContainer;
    this.adPrice = adPrice;
    this.adTitle = adTitle;
    this.answerQuestionModule = answerQuestionModule;
    this.bad = bad;
    this.body = body;
    this.call = call;
    this.callButton = callButton;
    this.close = close;
    this.facesLayout = facesLayout;
    this.good = good;
    this.negativeAnswer = negativeAnswer;
    this.neutral = neutral;
    this.photo = photo;
    this.positiveAnswer = positiveAnswer;
    this.postContact = postContact;
    this.question = question;
    this.ratingQuestion = ratingQuestion;
    this.ratingQuestionModule = ratingQuestionModule;
    this.recontactBody = recontactBody;
    this.recontactModule = recontactModule;
    this.sendEmail = sendEmail;
    this.title = title;
    this.whatsappButton = whatsappButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetPostContactBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's own layout params are not built from any parent and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetPostContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater: with true it would return parent, whereas
    // bind needs the layout's root.
    View root = inflater.inflate(R.layout.bottom_sheet_post_contact, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetPostContactBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups follow the field order; the first one returning null breaks out with id still
      // naming it, so only one missing id is reported even when several are absent.
      id = R.id.action_buttons_container;
      ConstraintLayout actionButtonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (actionButtonsContainer == null) {
        // E.g. without actionButtonsContainer the message names R.id.action_buttons_container and
        // the remaining 23 lookups are skipped.
        break missingId;
      }

      id = R.id.adPrice;
      FontTextView adPrice = ViewBindings.findChildViewById(rootView, id);
      if (adPrice == null) {
        break missingId;
      }

      id = R.id.adTitle;
      FontTextView adTitle = ViewBindings.findChildViewById(rootView, id);
      if (adTitle == null) {
        break missingId;
      }

      id = R.id.answerQuestionModule;
      ConstraintLayout answerQuestionModule = ViewBindings.findChildViewById(rootView, id);
      if (answerQuestionModule == null) {
        break missingId;
      }

      id = R.id.bad;
      ImageView bad = ViewBindings.findChildViewById(rootView, id);
      if (bad == null) {
        break missingId;
      }

      id = R.id.body;
      ConstraintLayout body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.call;
      FontTextView call = ViewBindings.findChildViewById(rootView, id);
      if (call == null) {
        break missingId;
      }

      id = R.id.callButton;
      FrameLayout callButton = ViewBindings.findChildViewById(rootView, id);
      if (callButton == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.facesLayout;
      ConstraintLayout facesLayout = ViewBindings.findChildViewById(rootView, id);
      if (facesLayout == null) {
        break missingId;
      }

      id = R.id.good;
      ImageView good = ViewBindings.findChildViewById(rootView, id);
      if (good == null) {
        break missingId;
      }

      id = R.id.negativeAnswer;
      FontTextView negativeAnswer = ViewBindings.findChildViewById(rootView, id);
      if (negativeAnswer == null) {
        break missingId;
      }

      id = R.id.neutral;
      ImageView neutral = ViewBindings.findChildViewById(rootView, id);
      if (neutral == null) {
        break missingId;
      }

      id = R.id.photo;
      ImageView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      id = R.id.positiveAnswer;
      FontTextView positiveAnswer = ViewBindings.findChildViewById(rootView, id);
      if (positiveAnswer == null) {
        break missingId;
      }

      id = R.id.postContact;
      ConstraintLayout postContact = ViewBindings.findChildViewById(rootView, id);
      if (postContact == null) {
        break missingId;
      }

      id = R.id.question;
      FontTextView question = ViewBindings.findChildViewById(rootView, id);
      if (question == null) {
        break missingId;
      }

      id = R.id.ratingQuestion;
      FontTextView ratingQuestion = ViewBindings.findChildViewById(rootView, id);
      if (ratingQuestion == null) {
        break missingId;
      }

      id = R.id.ratingQuestionModule;
      ConstraintLayout ratingQuestionModule = ViewBindings.findChildViewById(rootView, id);
      if (ratingQuestionModule == null) {
        break missingId;
      }

      id = R.id.recontactBody;
      FontTextView recontactBody = ViewBindings.findChildViewById(rootView, id);
      if (recontactBody == null) {
        break missingId;
      }

      id = R.id.recontactModule;
      ConstraintLayout recontactModule = ViewBindings.findChildViewById(rootView, id);
      if (recontactModule == null) {
        break missingId;
      }

      // The layout id is send_email although the field is sendEmail; renaming either side needs
      // this lookup kept in step.
      id = R.id.send_email;
      FontTextView sendEmail = ViewBindings.findChildViewById(rootView, id);
      if (sendEmail == null) {
        break missingId;
      }

      id = R.id.title;
      FontTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Last lookup: a missing whatsappButton is reported only after all 23 earlier views were
      // found.
      id = R.id.whatsappButton;
      FrameLayout whatsappButton = ViewBindings.findChildViewById(rootView, id);
      if (whatsappButton == null) {
        break missingId;
      }

      // The root is cast only here, after all 24 lookups, so a root that is not a LinearLayout
      // fails with ClassCastException rather than a missing-view message.
      return new BottomSheetPostContactBinding((LinearLayout) rootView, actionButtonsContainer,
          adPrice, adTitle, answerQuestionModule, bad, body, call, callButton, close, facesLayout,
          good, negativeAnswer, neutral, photo, positiveAnswer, postContact, question,
          ratingQuestion, ratingQuestionModule, recontactBody, recontactModule, sendEmail, title,
          whatsappButton);
    }
    // Reached only through a break; getResourceName resolves the recorded id to its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
