/*
 * Gives typed, non-null access to the views of the activity_detail layout. Either inflate builds
 * the view tree and passes it to bind, or a caller hands bind a tree that is already inflated.
 * bind looks up each required child by id in a fixed order and wraps the three included layouts
 * (scrollRef, stimulateLogin, toolbarShareFavorite) in their own binding classes. It then passes
 * every reference to the private constructor, so an instance exists only after each lookup has
 * succeeded. The first failed lookup stops the search and throws a NullPointerException that names
 * the missing id.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldadex.pisos.R;
import com.veldadex.pisos.ui.view.font.FontButton;
import com.veldadex.pisos.ui.view.font.FontTextView;

public final class ActivityDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which the ViewBinding interface requires;
   * callers read the public child fields directly.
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
  public final ImageView closePoll;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final FontTextView info;

  @NonNull
  public final ConstraintLayout pollContainer;

  /**
   * Holds the binding of the layout included under R.id.scroll_ref rather than a plain View, so
   * the views inside that include are reached through this object's own fields.
   */
  @NonNull
  public final PropertyDetailBinding scrollRef;

  @NonNull
  public final NestedScrollView scrollview;

  @NonNull
  public final FontTextView sendEmail;

  @NonNull
  public final FrameLayout sendEmailContainer;

  /**
   * Also a nested binding, built from the view with id R.id.stimulateLogin.
   */
  @NonNull
  public final StimulateLoginBinding stimulateLogin;

  @NonNull
  public final FontButton toAnswer;

  @NonNull
  public final View toolbarDivider;

  @NonNull
  public final LinearLayout toolbarShare;

  @NonNull
  public final ToolbarShareFavoriteBinding toolbarShareFavorite;

  @NonNull
  public final ImageView whatsappButton;

  @NonNull
  public final FrameLayout whatsappButtonContainer;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the constructor only stores the references.
   */
  private ActivityDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout actionButtonsContainer,
      @NonNull FontTextView call,
      @NonNull FrameLayout callBtnContainer,
      @NonNull ImageView closePoll, @NonNull FrameLayout fragmentContainer,
      @NonNull FontTextView info,
      @NonNull ConstraintLayout pollContainer,
      @NonNull PropertyDetailBinding scrollRef,
      @NonNull NestedScrollView scrollview,
      @NonNull FontTextView sendEmail, @NonNull FrameLayout sendEmailContainer,
      @NonNull StimulateLoginBinding stimulateLogin, @NonNull FontButton toAnswer,
      @NonNull View toolbarDivider, @NonNull LinearLayout toolbarShare,
      @NonNull ToolbarShareFavoriteBinding toolbarShareFavorite,
      @NonNull ImageView whatsappButton,
      @NonNull FrameLayout whatsappButtonContainer) {
    this.rootView = rootView;
    this.actionButtonsContainer = actionButtonsContainer;
    this.call = call;
    this.callBtnContainer = callBtnContainer;
    this.closePoll = closePoll;
    this.fragmentContainer = fragmentContainer;
    this.info = info;
    this.pollContainer = pollContainer;
    this.scrollRef = scrollRef;
    this.scrollview = scrollview;
    this.sendEmail = sendEmail;
    this.sendEmailContainer = sendEmailContainer;
    this.stimulateLogin = stimulateLogin;
    this.toAnswer = toAnswer;
    this.toolbarDivider = toolbarDivider;
    this.toolbarShare = toolbarShare;
    this.toolbarShareFavorite = toolbarShareFavorite;
    this.whatsappButton = whatsappButton;
    this.whatsappButtonContainer = whatsappButtonContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same object that was inflated or passed to bind, cast to RelativeLayout.
    return rootView;
  }

  @NonNull
  public static ActivityDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to resolve the root's layout_ parameters
    // against, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDetailBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when the caller asks to attach, so parent only
    // supplies layout params here and the add is done explicitly below. When attachToParent is
    // true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the add, so if a required view is missing the exception is thrown while
    // root is already a child of parent.
    return bind(root);
  }

  @NonNull
  public static ActivityDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is not found.
    int id;
    // Each step assigns id before its lookup, so a break leaves id holding the failed one. For
    // example, if every view through info exists but poll_container does not, control reaches the
    // throw with id equal to R.id.poll_container.
    missingId: {
      id = R.id.action_buttons_container;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself, and returns null when no view has the id. The result is cast to the declared type,
      // so a view of the wrong class fails with ClassCastException.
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

      id = R.id.closePoll;
      ImageView closePoll = ViewBindings.findChildViewById(rootView, id);
      if (closePoll == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.info;
      FontTextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.poll_container;
      ConstraintLayout pollContainer = ViewBindings.findChildViewById(rootView, id);
      if (pollContainer == null) {
        break missingId;
      }

      id = R.id.scroll_ref;
      // Looked up as a plain View because it is the root of an included layout; the next step
      // wraps it.
      View scrollRef = ViewBindings.findChildViewById(rootView, id);
      if (scrollRef == null) {
        break missingId;
      }
      // Built right after its own null check and before the later lookups; if a later id is
      // missing, this nested binding is discarded with everything else.
      PropertyDetailBinding binding_scrollRef = PropertyDetailBinding.bind(scrollRef);

      id = R.id.scrollview;
      NestedScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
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

      id = R.id.stimulateLogin;
      View stimulateLogin = ViewBindings.findChildViewById(rootView, id);
      if (stimulateLogin == null) {
        break missingId;
      }
      StimulateLoginBinding binding_stimulateLogin = StimulateLoginBinding.bind(stimulateLogin);

      id = R.id.toAnswer;
      FontButton toAnswer = ViewBindings.findChildViewById(rootView, id);
      if (toAnswer == null) {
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

      // The cast assumes the root of the tree is a RelativeLayout; a root of any other type fails
      // here, after every lookup has already succeeded.
      return new ActivityDetailBinding((RelativeLayout) rootView, actionButtonsContainer, call,
          callBtnContainer, closePoll, fragmentContainer, info, pollContainer, binding_scrollRef,
          scrollview, sendEmail, sendEmailContainer, binding_stimulateLogin, toAnswer,
          toolbarDivider, toolbarShare, binding_toolbarShareFavorite, whatsappButton,
          whatsappButtonContainer);
    }
    // getResourceName turns the numeric id into a name of the form package:id/entry, so the
    // message reads something like "...:id/send_email" when send_email is the first view missing.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers of inflate and bind need no try block; a layout that
    // lacks a required view fails when it is bound, not later when a field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
