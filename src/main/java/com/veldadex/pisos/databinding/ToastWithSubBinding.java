/*
 * Binds toast_with_sub, a LinearLayout root with a title text and a subtitle text. inflate creates
 * the view unattached, attaches it on request, and passes it to bind, which resolves both texts by
 * id before building the binding. A missing text stops binding with a NullPointerException naming
 * its resource.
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

public final class ToastWithSubBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontTextView toastSubtitle;

  @NonNull
  public final FontTextView toastTitle;

  private ToastWithSubBinding(@NonNull LinearLayout rootView, @NonNull FontTextView toastSubtitle,
      @NonNull FontTextView toastTitle) {
    this.rootView = rootView;
    this.toastSubtitle = toastSubtitle;
    this.toastTitle = toastTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToastWithSubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToastWithSubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.toast_with_sub, parent, false);
    // parent must be non-null here, since only the attach path dereferences it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToastWithSubBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      // The subtitle is checked before the title, so if both are missing the message names
      // toast_subtitle.
      id = R.id.toast_subtitle;
      FontTextView toastSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (toastSubtitle == null) {
        break missingId;
      }

      id = R.id.toast_title;
      FontTextView toastTitle = ViewBindings.findChildViewById(rootView, id);
      if (toastTitle == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded, so neither text field can be null; the root must
      // be a LinearLayout or the cast throws.
      return new ToastWithSubBinding((LinearLayout) rootView, toastSubtitle, toastTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
