/*
 * Holds direct references to the views of the partial_agent layout so callers can reach them
 * without repeated lookups. A binding comes either from one of the inflate overloads, both of
 * which end in bind, or from calling bind on a root that is already inflated. bind resolves each
 * child id in a fixed order and builds the instance only when every lookup succeeds; otherwise it
 * throws, naming the first id it could not find. After construction every field is final and
 * points into the root's hierarchy, and agentNewLayout is the root itself rather than a child.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.veldadex.pisos.R;
import com.veldadex.pisos.ui.view.font.FontMaterialButton;
import com.veldadex.pisos.ui.view.font.FontTextView;

/**
 * Implements ViewBinding so getRoot can be used wherever a generic binding root is expected; the
 * constructor is private, so instances are created only inside bind.
 */
public final class PartialAgentBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot; bind also stores this same object in the public
   * agentNewLayout field.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final FontTextView addCommentButton;

  @NonNull
  public final LinearLayoutCompat agentInfo;

  /**
   * Not a child lookup: bind assigns the root view itself here, so agentNewLayout and getRoot()
   * return the same object.
   */
  @NonNull
  public final LinearLayoutCompat agentNewLayout;

  @NonNull
  public final FontTextView agentPhone;

  @NonNull
  public final FontTextView alreadyContacted;

  @NonNull
  public final LinearLayoutCompat alreadyContactedLayout;

  /**
   * TextInputEditText holding the entered text; the similarly named bodyInputLayout field is the
   * Material container type that shows hints and error messages, and mail, name and phone follow
   * the same pairing.
   */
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

  /**
   * A ConstraintLayout Barrier is a virtual helper that lines up with the furthest edge of the
   * views it references and draws nothing itself.
   */
  @NonNull
  public final Barrier labelBarrier;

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
  public final FontTextView privateSeller;

  @NonNull
  public final FontTextView reference;

  @NonNull
  public final FontTextView registrationNumber;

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

  /**
   * Called only from bind, after every lookup has returned a view, so no argument is null; the
   * references are stored as they are, and argument order must match the call in bind.
   */
  private PartialAgentBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull FontTextView addCommentButton, @NonNull LinearLayoutCompat agentInfo,
      @NonNull LinearLayoutCompat agentNewLayout, @NonNull FontTextView agentPhone,
      @NonNull FontTextView alreadyContacted, @NonNull LinearLayoutCompat alreadyContactedLayout,
      @NonNull TextInputEditText body, @NonNull TextInputLayout bodyInputLayout,
      @NonNull FontTextView contactAgain, @NonNull FrameLayout contactAgainLayout,
      @NonNull LinearLayoutCompat contactForm, @NonNull FontTextView contactSent,
      @NonNull LinearLayoutCompat contactSentLayout, @NonNull FontTextView contactSentTo,
      @NonNull ConstraintLayout header, @NonNull ShapeableImageView image,
      @NonNull Barrier labelBarrier, @NonNull FontTextView legalText, @NonNull ProgressBar loading,
      @NonNull TextInputEditText mail, @NonNull TextInputLayout mailInputLayout,
      @NonNull FontTextView moreProperties, @NonNull TextInputEditText name,
      @NonNull TextInputLayout nameInputLayout, @NonNull FontTextView partialAgentLocation,
      @NonNull FontTextView partialAgentTitle, @NonNull TextInputEditText phone,
      @NonNull TextInputLayout phoneInputLayout, @NonNull FontTextView privateSeller,
      @NonNull FontTextView reference, @NonNull FontTextView registrationNumber,
      @NonNull LinearLayout saveAlert, @NonNull CheckBox saveAlertCheck,
      @NonNull FontTextView saveAlertText, @NonNull FontMaterialButton sendEmail,
      @NonNull ConstraintLayout sendEmailContainer,
      @NonNull FontTextView specialistRecommended, @NonNull ImageView stamp,
      @NonNull FontTextView title) {
    // Plain reference assignments; no view is inspected or changed, so creating a binding has no
    // side effect on the hierarchy.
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
    this.labelBarrier = labelBarrier;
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
    this.privateSeller = privateSeller;
    this.reference = reference;
    this.registrationNumber = registrationNumber;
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
   * Returns the LinearLayoutCompat that bind received, the view to add to a hierarchy or pass to
   * setContentView; the narrower return type spares callers a cast from View.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater cannot turn the root's layout_ attributes into LayoutParams, so
   * the caller must supply them or accept defaults when adding the root.
   */
  @NonNull
  public static PartialAgentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; when it is true, parent is dereferenced
   * for addView.
   */
  @NonNull
  public static PartialAgentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attaching. parent only supplies LayoutParams,
    // inflate therefore returns the layout's own top view rather than parent, and the explicit
    // addView below does the attaching.
    View root = inflater.inflate(R.layout.partial_agent, parent, false);
    if (attachToParent) {
      // Appended as the last child of parent; the binding's getRoot is still this root, not
      // parent.
      parent.addView(root);
    }
    // Lookup and validation live in bind, so inflated views and views passed in directly are
    // checked the same way.
    return bind(root);
  }

  /**
   * rootView must be the partial_agent root, a LinearLayoutCompat, or the casts below throw
   * ClassCastException. The result is a fully populated binding or a NullPointerException, never
   * null and never a partial binding.
   */
  @NonNull
  public static PartialAgentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    // The labeled block works as a jump. Any failed lookup breaks out with id still holding the id
    // that failed, while success returns from inside, so the code after the block runs only on
    // failure.
    missingId: {
      // id is set before each lookup, which lets the failure path report the right one. Because
      // checks run in this order, if both mail and phone are missing, mail is reported, since its
      // check comes first.
      id = R.id.add_comment_button;
      // findChildViewById searches rootView's descendants for the id and returns null when none
      // matches. The view type is inferred from the local variable, so a view that has the id but
      // is of another class fails with ClassCastException at this assignment.
      FontTextView addCommentButton = ViewBindings.findChildViewById(rootView, id);
      if (addCommentButton == null) {
        break missingId;
      }

      id = R.id.agentInfo;
      LinearLayoutCompat agentInfo = ViewBindings.findChildViewById(rootView, id);
      if (agentInfo == null) {
        break missingId;
      }

      // The root itself, not a child, so it is neither looked up nor null-checked, and id is left
      // unchanged.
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

      id = R.id.labelBarrier;
      Barrier labelBarrier = ViewBindings.findChildViewById(rootView, id);
      if (labelBarrier == null) {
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

      id = R.id.privateSeller;
      FontTextView privateSeller = ViewBindings.findChildViewById(rootView, id);
      if (privateSeller == null) {
        break missingId;
      }

      id = R.id.reference;
      FontTextView reference = ViewBindings.findChildViewById(rootView, id);
      if (reference == null) {
        break missingId;
      }

      id = R.id.registrationNumber;
      FontTextView registrationNumber = ViewBindings.findChildViewById(rootView, id);
      if (registrationNumber == null) {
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

      // Last check; reaching the return below means all 38 child lookups succeeded.
      id = R.id.title;
      FontTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // rootView is cast again for the private root field and is the same object as
      // agentNewLayout. Many arguments share a type, so two swapped arguments of the same type
      // would still compile and would bind the wrong views to those fields.
      return new PartialAgentBinding((LinearLayoutCompat) rootView, addCommentButton, agentInfo,
          agentNewLayout, agentPhone, alreadyContacted, alreadyContactedLayout, body,
          bodyInputLayout, contactAgain, contactAgainLayout, contactForm, contactSent,
          contactSentLayout, contactSentTo, header, image, labelBarrier, legalText, loading, mail,
          mailInputLayout, moreProperties, name, nameInputLayout, partialAgentLocation,
          partialAgentTitle, phone, phoneInputLayout, privateSeller, reference, registrationNumber,
          saveAlert, saveAlertCheck, saveAlertText, sendEmail, sendEmailContainer,
          specialistRecommended, stamp, title);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as an unchecked NullPointerException, so callers need no try block,
    // but a layout that lacks one of these ids fails on its first bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
