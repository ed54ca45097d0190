/*
 * Holds the views of one row_sent_message layout. Its RelativeLayout root contains call and
 * messaging buttons, a Volley NetworkImageView, location, tag and title texts, and an overlay
 * view. Both inflate overloads lead into bind. Bind resolves all seven children in a fixed order
 * and throws at the first one absent, so every field of a returned binding is set.
 */
package com.veldadex.pisos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.volley.toolbox.NetworkImageView;
import com.veldadex.pisos.R;
import com.veldadex.pisos.ui.view.font.FontTextView;

public final class RowSentMessageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton call;

  @NonNull
  public final NetworkImageView image;

  @NonNull
  public final FontTextView location;

  @NonNull
  public final ImageButton messaging;

  /**
   * Typed as a plain View, so any view class with this id satisfies the lookup.
   */
  @NonNull
  public final View overlay;

  @NonNull
  public final FontTextView tag;

  @NonNull
  public final FontTextView title;

  @NonNull
  public static RowSentMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and does not attach, leaving the caller to place the returned row.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowSentMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater and done below; parent only supplies layout params,
    // and a true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.row_sent_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  private RowSentMessageBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton call,
      @NonNull NetworkImageView image, @NonNull FontTextView location,
      @NonNull ImageButton messaging, @NonNull View overlay, @NonNull FontTextView tag,
      @NonNull FontTextView title) {
    this.rootView = rootView;
    this.call = call;
    this.image = image;
    this.location = location;
    this.messaging = messaging;
    this.overlay = overlay;
    this.tag = tag;
    this.title = title;
  }

  @NonNull
  public static RowSentMessageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is reassigned before each lookup, so at a break it names the view that failed. For
      // example, with call, image and location present but messaging absent, the exception names
      // messaging and the remaining lookups never run.
      id = R.id.call;
      ImageButton call = ViewBindings.findChildViewById(rootView, id);
      if (call == null) {
        break missingId;
      }

      id = R.id.image;
      // If the view with this id is of another class, the assignment throws ClassCastException
      // rather than taking the missing-view path.
      NetworkImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.location;
      FontTextView location = ViewBindings.findChildViewById(rootView, id);
      if (location == null) {
        break missingId;
      }

      id = R.id.messaging;
      ImageButton messaging = ViewBindings.findChildViewById(rootView, id);
      if (messaging == null) {
        break missingId;
      }

      id = R.id.overlay;
      // Searches only the root's descendants; a rootView that is not a ViewGroup makes every
      // lookup return null.
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.tag;
      FontTextView tag = ViewBindings.findChildViewById(rootView, id);
      if (tag == null) {
        break missingId;
      }

      id = R.id.title;
      FontTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the root cast throws ClassCastException if
      // the root is not a RelativeLayout.
      return new RowSentMessageBinding((RelativeLayout) rootView, call, image, location, messaging,
          overlay, tag, title);
    }
    // The resource name of the failing id is what appears in the thrown message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
