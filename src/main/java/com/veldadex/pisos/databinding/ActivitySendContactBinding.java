/*
 * Binds the views of the send-contact layout to typed final fields, including a nested binding for
 * the toolbar. Both inflate overloads inflate the layout and pass the root to bind. Bind resolves
 * thirty-seven children by id in a fixed order, wraps the toolbar view in its own binding, and
 * only then calls the private constructor. Any absent child stops the lookups at once with a
 * NullPointerException naming that resource, so a binding either has every field set or is never
 * created. The root must be a RelativeLayout, because bind casts it when constructing.
 */
package com.veldadex.pisos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.veldadex.pisos.R;
import com.veldadex.pisos.ui.view.font.FontMaterialButton;
import com.veldadex.pisos.ui.view.font.FontTextView;

/**
 * Every public field is non-null once constructed; toolbar alone is a binding object rather than a
 * view, so its children are reached through it.
 */
public final class ActivitySendContactBinding implements ViewBinding {
  @NonNull
  public final FontTextView addCommentButton;

  @NonNull
  public final ConstraintLayout alreadyContacted;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final TextInputEditText body;

  @NonNull
  public final TextInputLayout bodyInputLayout;

  @NonNull
  public final ConstraintLayout buttonAccept;

  @NonNull
  public final LinearLayout buttonAcceptLayout;

  @NonNull
  public final MaterialCardView cardOpenHouseInfo;

  @NonNull
  public final LinearLayout contactForm;

  @NonNull
  public final FontTextView contactedDate;

  @NonNull
  public final FontTextView dateOpenHouse;

  @NonNull
  public final FontTextView descriptionOpenHouse;

  @NonNull
  public final FontTextView displayPhoneMessage;

  @NonNull
  public final FontTextView hourOpenHouse;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final FontTextView legalText;

  @NonNull
  public final TextInputEditText mail;

  @NonNull
  public final TextInputLayout mailInputLayout;

  @NonNull
  public final FontTextView moreInfoDescription;

  @NonNull
  public final TextInputEditText name;

  @NonNull
  public final TextInputLayout nameInputLayout;

  @NonNull
  public final LinearLayout openHouseLayout;

  @NonNull
  public final ConstraintLayout ownerInfo;

  @NonNull
  public final ImageView ownerLogo;

  @NonNull
  public final FontTextView ownerName;

  @NonNull
  public final TextInputEditText phone;

  @NonNull
  public final TextInputLayout phoneInputLayout;

  @NonNull
  public final ProgressBar progressBarAccept;

  @NonNull
  public final LinearLayout saveAlert;

  @NonNull
  public final CheckBox saveAlertCheck;

  @NonNull
  public final FontTextView saveAlertText;

  @NonNull
  public final ScrollView scrollview;

  @NonNull
  public final FontMaterialButton send;

  @NonNull
  public final FontTextView titleOpenHouse;

  /**
   * Holds the nested binding built from the included toolbar view, not the view itself; callers
   * reach the toolbar's children through this object's own fields.
   */
  @NonNull
  public final ToolbarSendContactBinding toolbar;

  /**
   * Typed only as View, so bind accepts any view class under this id and no type mismatch can fail
   * for it.
   */
  @NonNull
  public final View toolbarDivider;

  @NonNull
  public final FontTextView whoContact;

  /**
   * Backing field for getRoot; bind supplies it by casting the view it was given, so it is the
   * very root passed in, not a looked-up child.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Only assigns fields and checks nothing; it relies on bind, its only caller, having verified
   * every argument non-null and built the toolbar binding.
   */
  private ActivitySendContactBinding(@NonNull RelativeLayout rootView,
      @NonNull FontTextView addCommentButton, @NonNull ConstraintLayout alreadyContacted,
      @NonNull LottieAnimationView animationView, @NonNull TextInputEditText body,
      @NonNull TextInputLayout bodyInputLayout, @NonNull ConstraintLayout buttonAccept,
      @NonNull LinearLayout buttonAcceptLayout, @NonNull MaterialCardView cardOpenHouseInfo,
      @NonNull LinearLayout contactForm, @NonNull FontTextView contactedDate,
      @NonNull FontTextView dateOpenHouse, @NonNull FontTextView descriptionOpenHouse,
      @NonNull FontTextView displayPhoneMessage, @NonNull FontTextView hourOpenHouse,
      @NonNull LinearLayout layout, @NonNull FontTextView legalText,
      @NonNull TextInputEditText mail, @NonNull TextInputLayout mailInputLayout,
      @NonNull FontTextView moreInfoDescription, @NonNull TextInputEditText name,
      @NonNull TextInputLayout nameInputLayout, @NonNull LinearLayout openHouseLayout,
      @NonNull ConstraintLayout ownerInfo, @NonNull ImageView ownerLogo,
      @NonNull FontTextView ownerName, @NonNull TextInputEditText phone,
      @NonNull TextInputLayout phoneInputLayout, @NonNull ProgressBar progressBarAccept,
      @NonNull LinearLayout saveAlert, @NonNull CheckBox saveAlertCheck,
      @NonNull FontTextView saveAlertText, @NonNull ScrollView scrollview,
      @NonNull FontMaterialButton send, @NonNull FontTextView titleOpenHouse,
      @NonNull ToolbarSendContactBinding toolbar, @NonNull View toolbarDivider,
      @NonNull FontTextView whoContact) {
    this.rootView = rootView;
    this.addCommentButton = addCommentButton;
    this.alreadyContacted = alreadyContacted;
    this.animationView = animationView;
    this.body = body;
    this.bodyInputLayout = bodyInputLayout;
    this.buttonAccept = buttonAccept;
    this.buttonAcceptLayout = buttonAcceptLayout;
    this.cardOpenHouseInfo = cardOpenHouseInfo;
    this.contactForm = contactForm;
    this.contactedDate = contactedDate;
    this.dateOpenHouse = dateOpenHouse;
    this.descriptionOpenHouse = descriptionOpenHouse;
    this.displayPhoneMessage = displayPhoneMessage;
    this.hourOpenHouse = hourOpenHouse;
    this.layout = layout;
    this.legalText = legalText;
    this.mail = mail;
    this.mailInputLayout = mailInputLayout;
    this.moreInfoDescription = moreInfoDescription;
    this.name = name;
    this.nameInputLayout = nameInputLayout;
    this.openHouseLayout = openHouseLayout;
    this.ownerInfo = ownerInfo;
    this.ownerLogo = ownerLogo;
    this.ownerName = ownerName;
    this.phone = phone;
    this.phoneInputLayout = phoneInputLayout;
    this.progressBarAccept = progressBarAccept;
    this.saveAlert = saveAlert;
    this.saveAlertCheck = saveAlertCheck;
    this.saveAlertText = saveAlertText;
    this.scrollview = scrollview;
    this.send = send;
    this.titleOpenHouse = titleOpenHouse;
    this.toolbar = toolbar;
    this.toolbarDivider = toolbarDivider;
    this.whoContact = whoContact;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so nothing is attached and the root's layout params are not generated
   * for a container.
   */
  @NonNull
  public static ActivitySendContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is then called on it
   * after inflation.
   */
  @NonNull
  public static ActivitySendContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater, because with attachToRoot true inflate would return
    // the parent instead of the new root; adding it by hand below means bind always receives the
    // inflated root itself.
    View root = inflater.inflate(R.layout.activity_send_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also wraps a root inflated elsewhere, provided it is a RelativeLayout and contains all the ids
   * looked up below among its descendants.
   */
  @NonNull
  public static ActivitySendContactBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error below.
    int id;
    missingId: {
      // Lookups run in the same order as the constructor's parameters, and id is set before each
      // one, so a break leaves id on the first missing view; e.g. if only body is absent, the
      // three earlier lookups succeed and the error names R.id.body.
      id = R.id.add_comment_button;
      FontTextView addCommentButton = ViewBindings.findChildViewById(rootView, id);
      if (addCommentButton == null) {
        break missingId;
      }

      id = R.id.alreadyContacted;
      ConstraintLayout alreadyContacted = ViewBindings.findChildViewById(rootView, id);
      if (alreadyContacted == null) {
        break missingId;
      }

      id = R.id.animationView;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.body;
      TextInputEditText body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.body_inputLayout;
      // The text field and its TextInputLayout wrapper are separate required ids, so a layout that
      // keeps the field but drops the wrapper still fails here; the same holds for mail, name and
      // phone below.
      TextInputLayout bodyInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (bodyInputLayout == null) {
        break missingId;
      }

      id = R.id.button_accept;
      ConstraintLayout buttonAccept = ViewBindings.findChildViewById(rootView, id);
      if (buttonAccept == null) {
        break missingId;
      }

      id = R.id.buttonAcceptLayout;
      LinearLayout buttonAcceptLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonAcceptLayout == null) {
        break missingId;
      }

      id = R.id.cardOpenHouseInfo;
      MaterialCardView cardOpenHouseInfo = ViewBindings.findChildViewById(rootView, id);
      if (cardOpenHouseInfo == null) {
        break missingId;
      }

      id = R.id.contactForm;
      LinearLayout contactForm = ViewBindings.findChildViewById(rootView, id);
      if (contactForm == null) {
        break missingId;
      }

      id = R.id.contactedDate;
      FontTextView contactedDate = ViewBindings.findChildViewById(rootView, id);
      if (contactedDate == null) {
        break missingId;
      }

      id = R.id.dateOpenHouse;
      FontTextView dateOpenHouse = ViewBindings.findChildViewById(rootView, id);
      if (dateOpenHouse == null) {
        break missingId;
      }

      id = R.id.descriptionOpenHouse;
      FontTextView descriptionOpenHouse = ViewBindings.findChildViewById(rootView, id);
      if (descriptionOpenHouse == null) {
        break missingId;
      }

      id = R.id.display_phone_message;
      FontTextView displayPhoneMessage = ViewBindings.findChildViewById(rootView, id);
      if (displayPhoneMessage == null) {
        break missingId;
      }

      id = R.id.hourOpenHouse;
      FontTextView hourOpenHouse = ViewBindings.findChildViewById(rootView, id);
      if (hourOpenHouse == null) {
        break missingId;
      }

      id = R.id.layout;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.legalText;
      FontTextView legalText = ViewBindings.findChildViewById(rootView, id);
      if (legalText == null) {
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

      id = R.id.moreInfoDescription;
      FontTextView moreInfoDescription = ViewBindings.findChildViewById(rootView, id);
      if (moreInfoDescription == null) {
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

      id = R.id.openHouseLayout;
      LinearLayout openHouseLayout = ViewBindings.findChildViewById(rootView, id);
      if (openHouseLayout == null) {
        break missingId;
      }

      id = R.id.ownerInfo;
      ConstraintLayout ownerInfo = ViewBindings.findChildViewById(rootView, id);
      if (ownerInfo == null) {
        break missingId;
      }

      id = R.id.ownerLogo;
      ImageView ownerLogo = ViewBindings.findChildViewById(rootView, id);
      if (ownerLogo == null) {
        break missingId;
      }

      id = R.id.ownerName;
      FontTextView ownerName = ViewBindings.findChildViewById(rootView, id);
      if (ownerName == null) {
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

      id = R.id.progress_bar_accept;
      ProgressBar progressBarAccept = ViewBindings.findChildViewById(rootView, id);
      if (progressBarAccept == null) {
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

      id = R.id.scrollview;
      ScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.send;
      FontMaterialButton send = ViewBindings.findChildViewById(rootView, id);
      if (send == null) {
        break missingId;
      }

      id = R.id.titleOpenHouse;
      FontTextView titleOpenHouse = ViewBindings.findChildViewById(rootView, id);
      if (titleOpenHouse == null) {
        break missingId;
      }

      // The included toolbar is first fetched as a plain View and is passed to
      // ToolbarSendContactBinding.bind only if it exists, so a missing toolbar is reported by this
      // method with R.id.toolbar.
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Anything the nested bind throws is not caught here and reaches the caller before
      // toolbar_divider and whoContact are checked.
      ToolbarSendContactBinding binding_toolbar = ToolbarSendContactBinding.bind(toolbar);

      id = R.id.toolbar_divider;
      View toolbarDivider = ViewBindings.findChildViewById(rootView, id);
      if (toolbarDivider == null) {
        break missingId;
      }

      id = R.id.whoContact;
      FontTextView whoContact = ViewBindings.findChildViewById(rootView, id);
      if (whoContact == null) {
        break missingId;
      }

      // Reached only after all thirty-seven lookups succeed; the root is cast here, so a root of
      // another type fails with ClassCastException only after every child was found. The toolbar
      // slot gets binding_toolbar, the nested binding, rather than the raw view.
      return new ActivitySendContactBinding((RelativeLayout) rootView, addCommentButton,
          alreadyContacted, animationView, body, bodyInputLayout, buttonAccept, buttonAcceptLayout,
          cardOpenHouseInfo, contactForm, contactedDate, dateOpenHouse, descriptionOpenHouse,
          displayPhoneMessage, hourOpenHouse, layout, legalText, mail, mailInputLayout,
          moreInfoDescription, name, nameInputLayout, openHouseLayout, ownerInfo, ownerLogo,
          ownerName, phone, phoneInputLayout, progressBarAccept, saveAlert, saveAlertCheck,
          saveAlertText, scrollview, send, titleOpenHouse, binding_toolbar, toolbarDivider,
          whoContact);
    }
    // getResourceName maps the id left by the break to its full resource name for the message; the
    // failure surfaces as a NullPointerException, so a caller must catch that type to handle a
    // layout missing a required view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
