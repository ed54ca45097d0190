/*
 * Binds the pisos_banner_error layout: a LinearLayout root with three FontTextView children,
 * button, message and title. The inflate overloads create the views and pass the root to bind,
 * which looks up each child by id, stops at the first one absent and throws naming it, and
 * otherwise returns a binding whose fields point into that layout. pisosBannerError is the root
 * itself.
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

public final class PisosBannerErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontTextView button;

  @NonNull
  public final FontTextView message;

  @NonNull
  public final LinearLayout pisosBannerError;

  @NonNull
  public final FontTextView title;

  private PisosBannerErrorBinding(@NonNull LinearLayout rootView, @NonNull FontTextView button,
      @NonNull FontTextView message, @NonNull LinearLayout pisosBannerError,
      @NonNull FontTextView title) {
    this.rootView = rootView;
    this.button = button;
    this.message = message;
    this.pisosBannerError = pisosBannerError;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PisosBannerErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PisosBannerErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root, not parent; attaching is done by
    // addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.pisos_banner_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PisosBannerErrorBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    // A failed lookup breaks here with id holding that lookup's id; a pass with every child found
    // returns from inside the block.
    missingId: {
      id = R.id.button;
      FontTextView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.message;
      FontTextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      // Cast rather than looked up, so it cannot be reported missing; a root that is not a
      // LinearLayout throws ClassCastException instead.
      LinearLayout pisosBannerError = (LinearLayout) rootView;

      id = R.id.title;
      FontTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new PisosBannerErrorBinding((LinearLayout) rootView, button, message,
          pisosBannerError, title);
    }
    // getResourceName gives the full name of the id that failed, for example the title id when
    // button and message were found but title was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
