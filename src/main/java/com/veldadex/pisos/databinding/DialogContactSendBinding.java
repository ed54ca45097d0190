/*
 * Binds the dialog_contact_send layout: a LinearLayout root with a close ImageView, a nested
 * LinearLayout container and three FontTextViews. Both inflate overloads end in bind. bind looks
 * up the five children in order and either returns a fully populated binding or throws a
 * NullPointerException naming the first id it could not find.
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

public final class DialogContactSendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout callContainer;

  @NonNull
  public final FontTextView callInside;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final FontTextView displayPhoneMessage;

  @NonNull
  public final FontTextView title;

  private DialogContactSendBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout callContainer, @NonNull FontTextView callInside,
      @NonNull ImageView closeButton, @NonNull FontTextView displayPhoneMessage,
      @NonNull FontTextView title) {
    this.rootView = rootView;
    this.callContainer = callContainer;
    this.callInside = callInside;
    this.closeButton = closeButton;
    this.displayPhoneMessage = displayPhoneMessage;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogContactSendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogContactSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params to the root without attaching it. Only
    // attachToParent decides whether addView runs, and in that case parent must not be null.
    View root = inflater.inflate(R.layout.dialog_contact_send, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogContactSendBinding bind(@NonNull View rootView) {
    int id;
    // On a break, id still holds the id whose lookup returned null, and the code after the block
    // turns it into the exception message.
    missingId: {
      id = R.id.call_container;
      LinearLayout callContainer = ViewBindings.findChildViewById(rootView, id);
      if (callContainer == null) {
        break missingId;
      }

      id = R.id.call_inside;
      FontTextView callInside = ViewBindings.findChildViewById(rootView, id);
      if (callInside == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.display_phone_message;
      FontTextView displayPhoneMessage = ViewBindings.findChildViewById(rootView, id);
      if (displayPhoneMessage == null) {
        break missingId;
      }

      // R.id.title is searched only below this root, so a view with the same id elsewhere in the
      // window is not picked up.
      id = R.id.title;
      FontTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new DialogContactSendBinding((LinearLayout) rootView, callContainer, callInside,
          closeButton, displayPhoneMessage, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
