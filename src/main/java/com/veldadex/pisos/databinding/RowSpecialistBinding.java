/*
 * Binds the row_specialist layout: a RelativeLayout root holding a ProgressBar, a FontTextView
 * title and a RecyclerView. bind looks up those three children by ID but takes
 * zoneSpecialistLayout straight from the root, so that field and getRoot() return the same
 * RelativeLayout. A missing child stops construction with a NullPointerException carrying its
 * resource name.
 */
package com.veldadex.pisos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldadex.pisos.R;
import com.veldadex.pisos.ui.view.font.FontTextView;

public final class RowSpecialistBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar loading;

  /**
   * Same object as rootView; bind fills it by casting the root, not by a lookup.
   */
  @NonNull
  public final RelativeLayout zoneSpecialistLayout;

  @NonNull
  public final FontTextView zoneSpecialistTitle;

  @NonNull
  public final RecyclerView zoneSpecialists;

  private RowSpecialistBinding(@NonNull RelativeLayout rootView, @NonNull ProgressBar loading,
      @NonNull RelativeLayout zoneSpecialistLayout, @NonNull FontTextView zoneSpecialistTitle,
      @NonNull RecyclerView zoneSpecialists) {
    this.rootView = rootView;
    this.loading = loading;
    this.zoneSpecialistLayout = zoneSpecialistLayout;
    this.zoneSpecialistTitle = zoneSpecialistTitle;
    this.zoneSpecialists = zoneSpecialists;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowSpecialistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowSpecialistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; parent only gives layout params, and addView below
    // attaches when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.row_specialist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSpecialistBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      // No ID is set before this step because nothing is looked up; the cast can't fail the null
      // check and only throws a ClassCastException if the root is not a RelativeLayout.
      RelativeLayout zoneSpecialistLayout = (RelativeLayout) rootView;

      id = R.id.zoneSpecialistTitle;
      FontTextView zoneSpecialistTitle = ViewBindings.findChildViewById(rootView, id);
      if (zoneSpecialistTitle == null) {
        break missingId;
      }

      id = R.id.zoneSpecialists;
      RecyclerView zoneSpecialists = ViewBindings.findChildViewById(rootView, id);
      if (zoneSpecialists == null) {
        break missingId;
      }

      // The root is cast twice, once above for zoneSpecialistLayout and once here, so both fields
      // hold one object.
      return new RowSpecialistBinding((RelativeLayout) rootView, loading, zoneSpecialistLayout,
          zoneSpecialistTitle, zoneSpecialists);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
