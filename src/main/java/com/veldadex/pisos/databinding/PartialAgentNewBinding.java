/*
 * Holds typed references to the views of the partial_agent_new layout, so callers reach them
 * without their own lookups. An instance comes from one of the inflate overloads, which inflate
 * the layout and pass the root to bind, or from bind alone when the view tree already exists. bind
 * finds each child view by ID and uses the root itself as agentNewLayout. Only after every lookup
 * succeeds does it call the private constructor, so every public field is non-null once an
 * instance exists. A missing ID stops binding with a NullPointerException that names the ID.
 */
package com.veldadex.pisos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.veldadex.pisos.R;
import com.veldadex.pisos.ui.view.font.FontMaterialButton;
import com.veldadex.pisos.ui.view.font.FontTextView;

public final class PartialAgentNewBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot; bind passes the same cast root object here and into
   * agentNewLayout, so the two are always one view.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final FontTextView addCommentButton;

  @NonNull
  public final LinearLayoutCompat agentInfo;

  /**
   * Unlike the other fields, this is the root rather than a child: bind fills it by casting
   * rootView, not by an ID lookup.
   */
  @NonNull
  public final LinearLayoutCompat agentNewLayout;

  @NonNull
  public final FontTextView agentPhone;

  @NonNull
  public final FontTextView alreadyContacted;

  @NonNull
  public final LinearLayoutCompat alreadyContactedLayout;

  @NonNull
  public final TextInputEditText body;

  @NonNull
  public final TextInputLayout bodyInputLayout;

  @NonNull
  public final FontTextView contactAgain;

  @NonNull
  public final FrameLayout contactAgainLayout;

  @NonNull
  public final LinearLayoutCompat contactForm;

  @NonNull
  public final FontTextView contactSent;

  @NonNull
  public final LinearLayoutCompat contactSentLayout;

  @NonNull
  public final FontTextView contactSentTo;

  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final ShapeableImageView image;

  @NonNull
  public final FontTextView legalText;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final TextInputEditText mail;

  @NonNull
  public final TextInputLayout mailInputLayout;

  @NonNull
  public final FontTextView moreProperties;

  @NonNull
  public final TextInputEditText name;

  @NonNull
  public final TextInputLayout nameInputLayout;

  @NonNull
  public final FontTextView partialAgentLocation;

  @NonNull
  public final FontTextView partialAgentTitle;

  @NonNull
  public final TextInputEditText phone;

  @NonNull
  public final TextInputLayout phoneInputLayout;

  @NonNull
  public final FontTextView reference;

  @NonNull
  public final LinearLayout saveAlert;

  @NonNull
  public final CheckBox saveAlertCheck;

  @NonNull
  public final FontTextView saveAlertText;

  @NonNull
  public final FontMaterialButton sendEmail;

  @NonNull
  public final ConstraintLayout sendEmailContainer;

  @NonNull
  public final FontTextView specialistRecommended;

  @NonNull
  public final ImageView stamp;

  @NonNull
  public final FontTextView title;

  private PartialAgentNewBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull FontTextView addCommentButton, @NonNull LinearLayoutCompat agentInfo,
      @NonNull LinearLayoutCompat agentNewLayout, @NonNull FontTextView agentPhone,
      @NonNull FontTextView alreadyContacted,
      @NonNull LinearLayoutCompat alreadyContactedLayout, @NonNull TextInputEditText body,
      @NonNull TextInputLayout bodyInputLayout, @NonNull FontTextView contactAgain,
      @NonNull FrameLayout contactAgainLayout, @NonNull LinearLayoutCompat contactForm,
      @NonNull FontTextView contactSent, @NonNull LinearLayoutCompat contactSentLayout,
      @NonNull FontTextView contactSentTo, @NonNull ConstraintLayout header,
      @NonNull ShapeableImageView image, @NonNull FontTextView legalText,
      @NonNull ProgressBar loading, @NonNull TextInputEditText mail,
      @NonNull TextInputLayout mailInputLayout, @NonNull FontTextView moreProperties,
      @NonNull TextInputEditText name, @NonNull TextInputLayout nameInputLayout,
      @NonNull FontTextView partialAgentLocation, @NonNull FontTextView partialAgentTitle,
      @NonNull TextInputEditText phone, @NonNull TextInputLayout phoneInputLayout,
      @NonNull FontTextView reference, @NonNull LinearLayout saveAlert,
      @NonNull CheckBox saveAlertCheck, @NonNull FontTextView saveAlertText,
      @NonNull FontMaterialButton sendEmail, @NonNull ConstraintLayout sendEmailContainer,
      @NonNull FontTextView specialistRecommended, @NonNull ImageView stamp,
      @NonNull FontTextView title) {
    this.rootView = rootView;
    this.addCommentButton = addCommentButton;
    this.agentInfo = agentInfo;
    this.agentNewLayout = agentNewLayout;
    this.agentPhone = agentPhone;
    this.alreadyContacted = alreadyContacted;
    this.alreadyContactedLayout = alreadyContactedLayout;
    this.body = body;
    this.bodyInputLayout = bodyInputLayout;
    this.contactAgain = contactAgain;
    this.contactAgainLayout = contactAgainLayout;
    this.contactForm = contactForm;
    this.contactSent = contactSent;
    this.contactSentLayout = contactSentLayout;
    this.contactSentTo = contactSentTo;
    this.header = header;
    this.image = image;
    this.legalText = legalText;
    this.loading = loading;
    this.mail = mail;
    this.mailInputLayout = mailInputLayout;
    this.moreProperties = moreProperties;
    this.name = name;
    this.nameInputLayout = nameInputLayout;
    this.partialAgentLocation = partialAgentLocation;
    this.partialAgentTitle = partialAgentTitle;
    this.phone = phone;
    this.phoneInputLayout = phoneInputLayout;
    this.reference = reference;
    this.saveAlert = saveAlert;
    this.saveAlertCheck = saveAlertCheck;
    this.saveAlertText = saveAlertText;
    this.sendEmail = sendEmail;
    this.sendEmailContainer = sendEmailContainer;
    this.specialistRecommended = specialistRecommended;
    this.stamp = stamp;
    this.title = title;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayoutCompat, so callers get the root's
   * concrete type without a cast.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root comes back detached and the layout_ attributes on the
   * layout's root element have no parent to build LayoutParams from.
   */
  @NonNull
  public static PartialAgentNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater always gets false for attaching, so parent only supplies LayoutParams during
   * inflation; attaching is a separate addView, which needs parent to be non-null whenever
   * attachToParent is true. Either way the binding is built from the new root, not from parent.
   */
  @NonNull
  public static PartialAgentNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.partial_agent_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Tries the IDs in a fixed order and keeps the last one tried in id. The first lookup that
   * returns null breaks out of the labelled block, skips the constructor, and leads to the
   * exception below for that ID.
   */
  @NonNull
  public static PartialAgentNewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Reaching the end of this block means every lookup succeeded and the method returns from
    // inside it, so the code after the block runs only after a break.
    missingId: {
      id = R.id.add_comment_button;
      // findChildViewById searches the views below rootView, not rootView itself, and returns null
      // when rootView is not a ViewGroup. Its result is assigned to the declared type unchecked,
      // so a view with this ID but another class throws ClassCastException rather than the
      // missing-ID error.
      FontTextView addCommentButton = ViewBindings.findChildViewById(rootView, id);
      if (addCommentButton == null) {
        break missingId;
      }

      id = R.id.agentInfo;
      LinearLayoutCompat agentInfo = ViewBindings.findChildViewById(rootView, id);
      if (agentInfo == null) {
        break missingId;
      }

      // The root is not among the searched views, so it is taken by a cast instead; a root of
      // another class throws ClassCastException here. id is not updated, because this step can
      // never break.
      LinearLayoutCompat agentNewLayout = (LinearLayoutCompat) rootView;

      id = R.id.agentPhone;
      FontTextView agentPhone = ViewBindings.findChildViewById(rootView, id);
      if (agentPhone == null) {
        break missingId;
      }

      id = R.id.alreadyContacted;
      FontTextView alreadyContacted = ViewBindings.findChildViewById(rootView, id);
      if (alreadyContacted == null) {
        break missingId;
      }

      id = R.id.alreadyContactedLayout;
      LinearLayoutCompat alreadyContactedLayout = ViewBindings.findChildViewById(rootView, id);
      if (alreadyContactedLayout == null) {
        break missingId;
      }

      id = R.id.body;
      TextInputEditText body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      // IDs written with underscores, such as body_inputLayout, map to camel-case field names, so
      // search the layout for the ID form when tracing a failure.
      id = R.id.body_inputLayout;
      TextInputLayout bodyInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (bodyInputLayout == null) {
        break missingId;
      }

      id = R.id.contactAgain;
      FontTextView contactAgain = ViewBindings.findChildViewById(rootView, id);
      if (contactAgain == null) {
        break missingId;
      }

      id = R.id.contactAgainLayout;
      FrameLayout contactAgainLayout = ViewBindings.findChildViewById(rootView, id);
      if (contactAgainLayout == null) {
        break missingId;
      }

      id = R.id.contactForm;
      LinearLayoutCompat contactForm = ViewBindings.findChildViewById(rootView, id);
      if (contactForm == null) {
        break missingId;
      }

      id = R.id.contactSent;
      FontTextView contactSent = ViewBindings.findChildViewById(rootView, id);
      if (contactSent == null) {
        break missingId;
      }

      id = R.id.contactSentLayout;
      LinearLayoutCompat contactSentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contactSentLayout == null) {
        break missingId;
      }

      id = R.id.contactSentTo;
      FontTextView contactSentTo = ViewBindings.findChildViewById(rootView, id);
      if (contactSentTo == null) {
        break missingId;
      }

      id = R.id.header;
      ConstraintLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.image;
      ShapeableImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.legalText;
      FontTextView legalText = ViewBindings.findChildViewById(rootView, id);
      if (legalText == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.mail;
      TextInputEditText mail = ViewBindings.findChildViewById(rootView, id);
      if (mail == null) {
        break missingId;
      }

      id = R.id.mail_inputLayout;
      TextInputLayout mailInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (mailInputLayout == null) {
        break missingId;
      }

      id = R.id.moreProperties;
      FontTextView moreProperties = ViewBindings.findChildViewById(rootView, id);
      if (moreProperties == null) {
        break missingId;
      }

      id = R.id.name;
      TextInputEditText name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.name_inputLayout;
      TextInputLayout nameInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameInputLayout == null) {
        break missingId;
      }

      id = R.id.partialAgentLocation;
      FontTextView partialAgentLocation = ViewBindings.findChildViewById(rootView, id);
      if (partialAgentLocation == null) {
        break missingId;
      }

      id = R.id.partialAgentTitle;
      FontTextView partialAgentTitle = ViewBindings.findChildViewById(rootView, id);
      if (partialAgentTitle == null) {
        break missingId;
      }

      id = R.id.phone;
      TextInputEditText phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.phone_inputLayout;
      TextInputLayout phoneInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneInputLayout == null) {
        break missingId;
      }

      id = R.id.reference;
      FontTextView reference = ViewBindings.findChildViewById(rootView, id);
      if (reference == null) {
        break missingId;
      }

      id = R.id.saveAlert;
      LinearLayout saveAlert = ViewBindings.findChildViewById(rootView, id);
      if (saveAlert == null) {
        break missingId;
      }

      id = R.id.saveAlertCheck;
      CheckBox saveAlertCheck = ViewBindings.findChildViewById(rootView, id);
      if (saveAlertCheck == null) {
        break missingId;
      }

      id = R.id.saveAlertText;
      FontTextView saveAlertText = ViewBindings.findChildViewById(rootView, id);
      if (saveAlertText == null) {
        break missingId;
      }

      id = R.id.sendEmail;
      FontMaterialButton sendEmail = ViewBindings.findChildViewById(rootView, id);
      if (sendEmail == null) {
        break missingId;
      }

      id = R.id.sendEmailContainer;
      ConstraintLayout sendEmailContainer = ViewBindings.findChildViewById(rootView, id);
      if (sendEmailContainer == null) {
        break missingId;
      }

      id = R.id.specialistRecommended;
      FontTextView specialistRecommended = ViewBindings.findChildViewById(rootView, id);
      if (specialistRecommended == null) {
        break missingId;
      }

      id = R.id.stamp;
      ImageView stamp = ViewBindings.findChildViewById(rootView, id);
      if (stamp == null) {
        break missingId;
      }

      id = R.id.title;
      FontTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Casting rootView again yields the same object already held by agentNewLayout.
      return new PartialAgentNewBinding((LinearLayoutCompat) rootView, addCommentButton, agentInfo,
          agentNewLayout, agentPhone, alreadyContacted, alreadyContactedLayout, body,
          bodyInputLayout, contactAgain, contactAgainLayout, contactForm, contactSent,
          contactSentLayout, contactSentTo, header, image, legalText, loading, mail, mailInputLayout,
          moreProperties, name, nameInputLayout, partialAgentLocation, partialAgentTitle, phone,
          phoneInputLayout, reference, saveAlert, saveAlertCheck, saveAlertText, sendEmail,
          sendEmailContainer, specialistRecommended, stamp, title);
    }
    // Runs only after a break, with id still holding the ID that failed. For example, if the
    // layout lost legalText, the lookups up to and including image succeed and legalText returns
    // null. getResourceName then turns R.id.legalText into a full resource name ending in
    // id/legalText for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The caller sees a NullPointerException whose message is the fixed prefix followed by the
    // resource name, and no partly filled binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
