/*
 * Binds the row_notification layout's views to typed fields, either by inflating the layout or by
 * taking an existing root. It fails fast with the resource name of the first required child it
 * cannot find. The root CoordinatorLayout is both the private root returned by getRoot and the
 * public notification field. The other five fields come from id lookups under the root.
 */
package com.veldadex.pisos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.veldadex.pisos.R;
import com.veldadex.pisos.ui.view.font.FontTextView;

public final class RowNotificationBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout notification;

  @NonNull
  public final ShapeableImageView photo;

  @NonNull
  public final FontTextView sendDate;

  @NonNull
  public final ImageView status;

  @NonNull
  public final FontTextView subTitle;

  @NonNull
  public final FontTextView title;

  private RowNotificationBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout notification, @NonNull ShapeableImageView photo,
      @NonNull FontTextView sendDate, @NonNull ImageView status, @NonNull FontTextView subTitle,
      @NonNull FontTextView title) {
    this.rootView = rootView;
    this.notification = notification;
    this.photo = photo;
    this.sendDate = sendDate;
    this.status = status;
    this.subTitle = subTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the row root itself. Attachment is done by
    // addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.row_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowNotificationBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      // Unlike the property row, the root cast comes first here. A root that is not a
      // CoordinatorLayout throws ClassCastException before any lookup, even if children are also
      // missing.
      CoordinatorLayout notification = (CoordinatorLayout) rootView;

      id = R.id.photo;
      ShapeableImageView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      id = R.id.sendDate;
      FontTextView sendDate = ViewBindings.findChildViewById(rootView, id);
      if (sendDate == null) {
        break missingId;
      }

      id = R.id.status;
      ImageView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.subTitle;
      FontTextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      // Final lookup. If it and the four before it succeed, the constructor receives all seven
      // views and the block returns.
      id = R.id.title;
      FontTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new RowNotificationBinding((CoordinatorLayout) rootView, notification, photo, sendDate,
          status, subTitle, title);
    }
    // id is the first of photo, sendDate, status, subTitle and title found missing. For example, a
    // layout without status reports id/status after photo and sendDate were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
