/*
 * Turns the activity_multi_contact_header layout into a holder of four typed views under a
 * LinearLayout root. Both inflate overloads inflate the layout and pass the tree to bind. bind
 * finds each child by id in a fixed order and throws on the first one that is missing, so a holder
 * exists only when all four views are present.
 */
package com.veldadex.pisos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldadex.pisos.R;
import com.veldadex.pisos.ui.view.font.FontTextView;

public final class ActivityMultiContactHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout callContainer;

  @NonNull
  public final FontTextView callInside;

  @NonNull
  public final FontTextView displayPhoneMessage;

  @NonNull
  public final FontTextView title;

  /**
   * Private, so bind is the only route in, and it passes only non-null views.
   */
  private ActivityMultiContactHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout callContainer, @NonNull FontTextView callInside,
      @NonNull FontTextView displayPhoneMessage, @NonNull FontTextView title) {
    this.rootView = rootView;
    this.callContainer = callContainer;
    this.callInside = callInside;
    this.displayPhoneMessage = displayPhoneMessage;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMultiContactHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMultiContactHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater supply layout params, while attach stays false so the call
    // returns the layout root and not parent.
    View root = inflater.inflate(R.layout.activity_multi_contact_header, parent, false);
    // This needs a non-null parent whenever attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMultiContactHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be named in the exception.
    int id;
    // Lookups run in the order call_container, call_inside, display_phone_message, title, and only
    // the first missing one is reported.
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

      id = R.id.display_phone_message;
      FontTextView displayPhoneMessage = ViewBindings.findChildViewById(rootView, id);
      if (displayPhoneMessage == null) {
        break missingId;
      }

      id = R.id.title;
      FontTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ActivityMultiContactHeaderBinding((LinearLayout) rootView, callContainer,
          callInside, displayPhoneMessage, title);
    }
    // If display_phone_message is missing, id holds R.id.display_phone_message here, and its full
    // resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
