/*
 * Wraps the activity_message layout, exposing two images, two text views, two buttons, a frame and
 * the root layout itself as typed fields. inflate creates the tree and passes it to bind. bind
 * checks each id in turn and builds the binding only once all are present; otherwise it throws,
 * naming the first one absent. The public layout field and the private rootView refer to the same
 * object, because bind takes layout directly from the root view.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldadex.pisos.R;
import com.veldadex.pisos.ui.view.font.FontButton;
import com.veldadex.pisos.ui.view.font.FontTextView;

public final class ActivityMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView image;

  @NonNull
  public final FontTextView info;

  /**
   * The same object as rootView and getRoot; it is not searched for by id.
   */
  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final FontButton primaryButton;

  @NonNull
  public final FontButton secondaryButton;

  @NonNull
  public final FrameLayout secondaryLayout;

  @NonNull
  public final FontTextView title;

  private ActivityMessageBinding(@NonNull LinearLayout rootView, @NonNull ImageView close,
      @NonNull ImageView image, @NonNull FontTextView info, @NonNull LinearLayout layout,
      @NonNull FontButton primaryButton, @NonNull FontButton secondaryButton,
      @NonNull FrameLayout secondaryLayout, @NonNull FontTextView title) {
    this.rootView = rootView;
    this.close = close;
    this.image = image;
    this.info = info;
    this.layout = layout;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.secondaryLayout = secondaryLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used by the inflater only for layout params. Attaching happens afterwards and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageBinding bind(@NonNull View rootView) {
    int id;
    // id tracks each view that is looked up. layout takes no id, so it can never be the one
    // reported as missing.
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.info;
      FontTextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      // Cast rather than looked up, because findChildViewById searches the root's children and not
      // the root itself. No null check applies, and a root that is not a LinearLayout throws
      // ClassCastException here.
      LinearLayout layout = (LinearLayout) rootView;

      id = R.id.primaryButton;
      FontButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.secondaryButton;
      FontButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.secondaryLayout;
      FrameLayout secondaryLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondaryLayout == null) {
        break missingId;
      }

      id = R.id.title;
      FontTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ActivityMessageBinding((LinearLayout) rootView, close, image, info, layout,
          primaryButton, secondaryButton, secondaryLayout, title);
    }
    // Turns the id into its full resource name, so a missing secondary frame is reported with a
    // name ending in ":id/secondaryLayout".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
