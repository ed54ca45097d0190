/*
 * Holds typed references to the views of the poll bottom sheet. The root is a ConstraintLayout
 * with a title and a close image, plus three face images named bad, neutral and good and a
 * facesLayout container. It also holds a comment FontEditText with its commentLayout
 * TextInputLayout, and the send FrameLayout and sendComment button. Inflation yields the root, and
 * bind resolves every child by id, returning a binding only when all are present and otherwise
 * throwing with the first missing id's name.
 */
package com.veldadex.pisos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.veldadex.pisos.R;
import com.veldadex.pisos.ui.view.font.FontButton;
import com.veldadex.pisos.ui.view.font.FontEditText;
import com.veldadex.pisos.ui.view.font.FontTextView;

public final class BottomSheetPollBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bad;

  @NonNull
  public final ImageView close;

  @NonNull
  public final FontEditText comment;

  /**
   * The text field comment and its wrapper commentLayout are bound as two views under two ids, and
   * both must exist.
   */
  @NonNull
  public final TextInputLayout commentLayout;

  @NonNull
  public final ConstraintLayout facesLayout;

  @NonNull
  public final ImageView good;

  @NonNull
  public final ImageView neutral;

  /**
   * send and sendComment are separate views, a FrameLayout and a FontButton, each needing its own
   * id in the layout.
   */
  @NonNull
  public final FrameLayout send;

  @NonNull
  public final FontButton sendComment;

  @NonNull
  public final ConstraintLayout sheetConstraintLayout;

  @NonNull
  public final FontTextView title;

  private BottomSheetPollBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bad,
      @NonNull ImageView close, @NonNull FontEditText comment,
      @NonNull TextInputLayout commentLayout, @NonNull ConstraintLayout facesLayout,
      @NonNull ImageView good, @NonNull ImageView neutral, @NonNull FrameLayout send,
      @NonNull FontButton sendComment, @NonNull ConstraintLayout sheetConstraintLayout,
      @NonNull FontTextView title) {
    this.rootView = rootView;
    this.bad = bad;
    this.close = close;
    this.comment = comment;
    this.commentLayout = commentLayout;
    this.facesLayout = facesLayout;
    this.good = good;
    this.neutral = neutral;
    this.send = send;
    this.sendComment = sendComment;
    this.sheetConstraintLayout = sheetConstraintLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetPollBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetPollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached even when attachToParent is true, so bind always receives the layout's
    // root rather than the parent.
    View root = inflater.inflate(R.layout.bottom_sheet_poll, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetPollBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Each miss breaks out with id naming that lookup; e.g. a layout lacking comment reports
      // R.id.comment, and commentLayout onward are never checked.
      id = R.id.bad;
      ImageView bad = ViewBindings.findChildViewById(rootView, id);
      if (bad == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.comment;
      FontEditText comment = ViewBindings.findChildViewById(rootView, id);
      if (comment == null) {
        break missingId;
      }

      id = R.id.commentLayout;
      TextInputLayout commentLayout = ViewBindings.findChildViewById(rootView, id);
      if (commentLayout == null) {
        break missingId;
      }

      id = R.id.facesLayout;
      ConstraintLayout facesLayout = ViewBindings.findChildViewById(rootView, id);
      if (facesLayout == null) {
        break missingId;
      }

      id = R.id.good;
      ImageView good = ViewBindings.findChildViewById(rootView, id);
      if (good == null) {
        break missingId;
      }

      id = R.id.neutral;
      ImageView neutral = ViewBindings.findChildViewById(rootView, id);
      if (neutral == null) {
        break missingId;
      }

      id = R.id.send;
      FrameLayout send = ViewBindings.findChildViewById(rootView, id);
      if (send == null) {
        break missingId;
      }

      id = R.id.sendComment;
      FontButton sendComment = ViewBindings.findChildViewById(rootView, id);
      if (sendComment == null) {
        break missingId;
      }

      // The cast comes before the title lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException even when title is also missing.
      ConstraintLayout sheetConstraintLayout = (ConstraintLayout) rootView;

      id = R.id.title;
      // Last lookup: a missing title is reported only after the nine earlier lookups and the cast
      // have succeeded.
      FontTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new BottomSheetPollBinding((ConstraintLayout) rootView, bad, close, comment,
          commentLayout, facesLayout, good, neutral, send, sendComment, sheetConstraintLayout,
          title);
    }
    // Reached only via break; getResourceName gives the readable name of the recorded id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
