/*
 * Gives typed access to the views of the profile screen layout through one object whose public
 * final fields each hold one child view. Callers either inflate the layout with one of the two
 * inflate methods or pass an existing view tree to bind. Both paths end in bind, which looks up
 * each expected child by resource ID in a fixed order and builds the instance only if all of them
 * are found. The toolbar is stored as a nested ToolbarProfileBinding built from the toolbar view,
 * and the first ID that cannot be found ends the call with a NullPointerException naming it.
 */
package com.veldadex.pisos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldadex.pisos.R;
import com.veldadex.pisos.ui.view.font.FontTextView;

public final class FragmentProfileBinding implements ViewBinding {
  /**
   * Root of the bound tree, held as the concrete LinearLayout type. bind casts the incoming view
   * to this type only at the constructor call.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontTextView about;

  @NonNull
  public final FontTextView contactUs;

  @NonNull
  public final ImageView editProfile;

  @NonNull
  public final FontTextView email;

  @NonNull
  public final FontTextView emailValidationBody;

  @NonNull
  public final FontTextView emailValidationButton;

  @NonNull
  public final LinearLayout emailValidationLayout;

  @NonNull
  public final FontTextView emailValidationTitle;

  @NonNull
  public final FontTextView exit;

  @NonNull
  public final FontTextView legal;

  @NonNull
  public final FontTextView myAccount;

  @NonNull
  public final FontTextView myPublishedAds;

  @NonNull
  public final FontTextView mySearches;

  @NonNull
  public final FontTextView mySubscriptions;

  @NonNull
  public final FontTextView pisosBlog;

  @NonNull
  public final FontTextView publish;

  @NonNull
  public final FontTextView recommend;

  /**
   * Holds the nested binding produced by ToolbarProfileBinding.bind from the view with ID toolbar,
   * not that view itself.
   */
  @NonNull
  public final ToolbarProfileBinding toolbar;

  @NonNull
  public final View toolbarDivider;

  /**
   * Private, so instances come only from bind, which passes each argument after a non-null check.
   * The parameter order must match the argument list at the end of bind.
   */
  private FragmentProfileBinding(@NonNull LinearLayout rootView, @NonNull FontTextView about,
      @NonNull FontTextView contactUs, @NonNull ImageView editProfile, @NonNull FontTextView email,
      @NonNull FontTextView emailValidationBody, @NonNull FontTextView emailValidationButton,
      @NonNull LinearLayout emailValidationLayout, @NonNull FontTextView emailValidationTitle,
      @NonNull FontTextView exit, @NonNull FontTextView legal, @NonNull FontTextView myAccount,
      @NonNull FontTextView myPublishedAds, @NonNull FontTextView mySearches,
      @NonNull FontTextView mySubscriptions, @NonNull FontTextView pisosBlog,
      @NonNull FontTextView publish, @NonNull FontTextView recommend,
      @NonNull ToolbarProfileBinding toolbar, @NonNull View toolbarDivider) {
    this.rootView = rootView;
    this.about = about;
    this.contactUs = contactUs;
    this.editProfile = editProfile;
    this.email = email;
    this.emailValidationBody = emailValidationBody;
    this.emailValidationButton = emailValidationButton;
    this.emailValidationLayout = emailValidationLayout;
    this.emailValidationTitle = emailValidationTitle;
    this.exit = exit;
    this.legal = legal;
    this.myAccount = myAccount;
    this.myPublishedAds = myPublishedAds;
    this.mySearches = mySearches;
    this.mySubscriptions = mySubscriptions;
    this.pisosBlog = pisosBlog;
    this.publish = publish;
    this.recommend = recommend;
    this.toolbar = toolbar;
    this.toolbarDivider = toolbarDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is
   * attached nowhere. The caller must add getRoot() to a parent itself.
   */
  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attachment even when a parent is given, because with attachment the
    // inflater returns the parent rather than the layout root, and bind needs the root. The parent
    // is still used to build the root's layout parameters.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block so the first missing view ID is reported.
    int id;
    // Worked case: if about and contact_us are found but edit_profile is not, the break at the
    // third check leaves id equal to R.id.edit_profile, and that is the name the exception
    // reports.
    missingId: {
      id = R.id.about;
      // findChildViewById returns null when no view under rootView carries the ID. A match is
      // typed as FontTextView through the generic return type.
      FontTextView about = ViewBindings.findChildViewById(rootView, id);
      if (about == null) {
        break missingId;
      }

      id = R.id.contact_us;
      FontTextView contactUs = ViewBindings.findChildViewById(rootView, id);
      if (contactUs == null) {
        break missingId;
      }

      id = R.id.edit_profile;
      ImageView editProfile = ViewBindings.findChildViewById(rootView, id);
      if (editProfile == null) {
        break missingId;
      }

      id = R.id.email;
      FontTextView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.emailValidationBody;
      FontTextView emailValidationBody = ViewBindings.findChildViewById(rootView, id);
      if (emailValidationBody == null) {
        break missingId;
      }

      id = R.id.emailValidationButton;
      FontTextView emailValidationButton = ViewBindings.findChildViewById(rootView, id);
      if (emailValidationButton == null) {
        break missingId;
      }

      id = R.id.emailValidationLayout;
      LinearLayout emailValidationLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailValidationLayout == null) {
        break missingId;
      }

      id = R.id.emailValidationTitle;
      FontTextView emailValidationTitle = ViewBindings.findChildViewById(rootView, id);
      if (emailValidationTitle == null) {
        break missingId;
      }

      id = R.id.exit;
      FontTextView exit = ViewBindings.findChildViewById(rootView, id);
      if (exit == null) {
        break missingId;
      }

      id = R.id.legal;
      FontTextView legal = ViewBindings.findChildViewById(rootView, id);
      if (legal == null) {
        break missingId;
      }

      id = R.id.my_account;
      FontTextView myAccount = ViewBindings.findChildViewById(rootView, id);
      if (myAccount == null) {
        break missingId;
      }

      id = R.id.my_published_ads;
      FontTextView myPublishedAds = ViewBindings.findChildViewById(rootView, id);
      if (myPublishedAds == null) {
        break missingId;
      }

      id = R.id.my_searches;
      FontTextView mySearches = ViewBindings.findChildViewById(rootView, id);
      if (mySearches == null) {
        break missingId;
      }

      id = R.id.my_subscriptions;
      FontTextView mySubscriptions = ViewBindings.findChildViewById(rootView, id);
      if (mySubscriptions == null) {
        break missingId;
      }

      id = R.id.pisosBlog;
      FontTextView pisosBlog = ViewBindings.findChildViewById(rootView, id);
      if (pisosBlog == null) {
        break missingId;
      }

      id = R.id.publish;
      FontTextView publish = ViewBindings.findChildViewById(rootView, id);
      if (publish == null) {
        break missingId;
      }

      id = R.id.recommend;
      FontTextView recommend = ViewBindings.findChildViewById(rootView, id);
      if (recommend == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Looked up as a plain View because the next line wraps it in its own binding instead of
      // storing it directly.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Created before toolbar_divider is checked. If the divider is missing, this nested binding
      // is built and then dropped when the break skips the constructor.
      ToolbarProfileBinding binding_toolbar = ToolbarProfileBinding.bind(toolbar);

      id = R.id.toolbar_divider;
      View toolbarDivider = ViewBindings.findChildViewById(rootView, id);
      if (toolbarDivider == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups returned non-null. The root is cast to
      // LinearLayout here, so a root of any other type throws ClassCastException at this point.
      return new FragmentProfileBinding((LinearLayout) rootView, about, contactUs, editProfile,
          email, emailValidationBody, emailValidationButton, emailValidationLayout,
          emailValidationTitle, exit, legal, myAccount, myPublishedAds, mySearches, mySubscriptions,
          pisosBlog, publish, recommend, binding_toolbar, toolbarDivider);
    }
    // Turns the numeric ID into its full resource name so the message is readable. It throws
    // Resources.NotFoundException instead if the ID is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
