/*
 * Gives typed access to the views of the bottom_sheet_irpa_info layout, so callers skip repeated
 * id lookups. Both inflate overloads build the view tree from that layout, optionally add it to a
 * parent, and then pass the root to bind. bind looks up each required child by id in a fixed
 * order. It then either builds the binding with every field filled or throws, naming the first id
 * it could not find. The root must be a LinearLayout, and every field is final and set once in the
 * private constructor.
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

/**
 * Instances come only from bind, directly or through inflate, so a caller can never hold a binding
 * with a null view field.
 */
public final class BottomSheetIrpaInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final FontTextView disclaimer;

  @NonNull
  public final ImageView q1Arrow;

  /**
   * The first answer is a LinearLayout container, while answers two to five are single
   * FontTextView fields. q1Link is a separate LinearLayout that only the first question has.
   */
  @NonNull
  public final LinearLayout q1Content;

  @NonNull
  public final LinearLayout q1Header;

  @NonNull
  public final LinearLayout q1Link;

  @NonNull
  public final ImageView q2Arrow;

  @NonNull
  public final FontTextView q2Content;

  @NonNull
  public final LinearLayout q2Header;

  @NonNull
  public final ImageView q3Arrow;

  @NonNull
  public final FontTextView q3Content;

  @NonNull
  public final LinearLayout q3Header;

  @NonNull
  public final ImageView q4Arrow;

  @NonNull
  public final FontTextView q4Content;

  @NonNull
  public final LinearLayout q4Header;

  @NonNull
  public final ImageView q5Arrow;

  @NonNull
  public final FontTextView q5Content;

  @NonNull
  public final LinearLayout q5Header;

  /**
   * Stores each argument as given; bind is the only caller and has already checked every view for
   * null.
   */
  private BottomSheetIrpaInfoBinding(@NonNull LinearLayout rootView, @NonNull ImageView close,
      @NonNull FontTextView disclaimer, @NonNull ImageView q1Arrow,
      @NonNull LinearLayout q1Content, @NonNull LinearLayout q1Header,
      @NonNull LinearLayout q1Link, @NonNull ImageView q2Arrow, @NonNull FontTextView q2Content,
      @NonNull LinearLayout q2Header, @NonNull ImageView q3Arrow, @NonNull FontTextView q3Content,
      @NonNull LinearLayout q3Header, @NonNull ImageView q4Arrow, @NonNull FontTextView q4Content,
      @NonNull LinearLayout q4Header, @NonNull ImageView q5Arrow, @NonNull FontTextView q5Content,
      @NonNull LinearLayout q5Header) {
    this.rootView = rootView;
    this.close = close;
    this.disclaimer = disclaimer;
    this.q1Arrow = q1Arrow;
    this.q1Content = q1Content;
    this.q1Header = q1Header;
    this.q1Link = q1Link;
    this.q2Arrow = q2Arrow;
    this.q2Content = q2Content;
    this.q2Header = q2Header;
    this.q3Arrow = q3Arrow;
    this.q3Content = q3Content;
    this.q3Header = q3Header;
    this.q4Arrow = q4Arrow;
    this.q4Content = q4Content;
    this.q4Header = q4Header;
    this.q5Arrow = q5Arrow;
    this.q5Content = q5Content;
    this.q5Header = q5Header;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetIrpaInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing no parent: the root gets no parent-generated layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetIrpaInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. A non-null parent only supplies layout params for
    // the root, and attaching is done separately by addView below.
    View root = inflater.inflate(R.layout.bottom_sheet_irpa_info, parent, false);
    if (attachToParent) {
      // attachToParent set to true needs a non-null parent, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetIrpaInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id, so the first missing view can be named in the exception.
    int id;
    // The labeled block is left by break at the first null lookup. Falling past the block means a
    // view was missing, and id then holds that view's id. When every view is found, the return
    // inside the block ends the method.
    missingId: {
      id = R.id.close;
      // findChildViewById searches the root's descendants, not the root itself. Because the
      // lookups run in this order, if both close and q3Arrow are missing, close is the one
      // reported.
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.disclaimer;
      FontTextView disclaimer = ViewBindings.findChildViewById(rootView, id);
      if (disclaimer == null) {
        break missingId;
      }

      id = R.id.q1Arrow;
      ImageView q1Arrow = ViewBindings.findChildViewById(rootView, id);
      if (q1Arrow == null) {
        break missingId;
      }

      id = R.id.q1Content;
      LinearLayout q1Content = ViewBindings.findChildViewById(rootView, id);
      if (q1Content == null) {
        break missingId;
      }

      id = R.id.q1Header;
      LinearLayout q1Header = ViewBindings.findChildViewById(rootView, id);
      if (q1Header == null) {
        break missingId;
      }

      id = R.id.q1Link;
      LinearLayout q1Link = ViewBindings.findChildViewById(rootView, id);
      if (q1Link == null) {
        break missingId;
      }

      id = R.id.q2Arrow;
      ImageView q2Arrow = ViewBindings.findChildViewById(rootView, id);
      if (q2Arrow == null) {
        break missingId;
      }

      id = R.id.q2Content;
      FontTextView q2Content = ViewBindings.findChildViewById(rootView, id);
      if (q2Content == null) {
        break missingId;
      }

      id = R.id.q2Header;
      LinearLayout q2Header = ViewBindings.findChildViewById(rootView, id);
      if (q2Header == null) {
        break missingId;
      }

      id = R.id.q3Arrow;
      ImageView q3Arrow = ViewBindings.findChildViewById(rootView, id);
      if (q3Arrow == null) {
        break missingId;
      }

      id = R.id.q3Content;
      FontTextView q3Content = ViewBindings.findChildViewById(rootView, id);
      if (q3Content == null) {
        break missingId;
      }

      id = R.id.q3Header;
      LinearLayout q3Header = ViewBindings.findChildViewById(rootView, id);
      if (q3Header == null) {
        break missingId;
      }

      id = R.id.q4Arrow;
      ImageView q4Arrow = ViewBindings.findChildViewById(rootView, id);
      if (q4Arrow == null) {
        break missingId;
      }

      id = R.id.q4Content;
      FontTextView q4Content = ViewBindings.findChildViewById(rootView, id);
      if (q4Content == null) {
        break missingId;
      }

      id = R.id.q4Header;
      LinearLayout q4Header = ViewBindings.findChildViewById(rootView, id);
      if (q4Header == null) {
        break missingId;
      }

      id = R.id.q5Arrow;
      ImageView q5Arrow = ViewBindings.findChildViewById(rootView, id);
      if (q5Arrow == null) {
        break missingId;
      }

      id = R.id.q5Content;
      FontTextView q5Content = ViewBindings.findChildViewById(rootView, id);
      if (q5Content == null) {
        break missingId;
      }

      id = R.id.q5Header;
      LinearLayout q5Header = ViewBindings.findChildViewById(rootView, id);
      if (q5Header == null) {
        break missingId;
      }

      // The cast needs the root to be a LinearLayout; any other root type throws
      // ClassCastException here even though every child was found.
      return new BottomSheetIrpaInfoBinding((LinearLayout) rootView, close, disclaimer, q1Arrow,
          q1Content, q1Header, q1Link, q2Arrow, q2Content, q2Header, q3Arrow, q3Content, q3Header,
          q4Arrow, q4Content, q4Header, q5Arrow, q5Content, q5Header);
    }
    // getResourceName gives the full name. For example, if the q2Header lookup failed, it returns
    // com.veldadex.pisos:id/q2Header, so the message names the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here, rather than returning a partial binding, is what lets every public field be
    // declared non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
