/*
 * Binds the view_agent_schedule_collapsed layout: a FrameLayout root holding two FontTextViews,
 * schedule and scheduleStatus, and an ImageView scheduleArrow. Each inflate path hands the tree to
 * bind, which resolves all three children and throws on the first one missing. The fields of a
 * built instance are therefore never null.
 */
package com.veldadex.pisos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldadex.pisos.R;
import com.veldadex.pisos.ui.view.font.FontTextView;

public final class ViewAgentScheduleCollapsedBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FontTextView schedule;

  @NonNull
  public final ImageView scheduleArrow;

  @NonNull
  public final FontTextView scheduleStatus;

  private ViewAgentScheduleCollapsedBinding(@NonNull FrameLayout rootView,
      @NonNull FontTextView schedule, @NonNull ImageView scheduleArrow,
      @NonNull FontTextView scheduleStatus) {
    this.rootView = rootView;
    this.schedule = schedule;
    this.scheduleArrow = scheduleArrow;
    this.scheduleStatus = scheduleStatus;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAgentScheduleCollapsedBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attachment, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAgentScheduleCollapsedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to addView below, so bind always sees the layout root; that call needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_agent_schedule_collapsed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAgentScheduleCollapsedBinding bind(@NonNull View rootView) {
    // Holds the id tried last, so the exception reports the first gap in the order schedule,
    // scheduleArrow, scheduleStatus. With the arrow and status both missing, it reports
    // scheduleArrow.
    int id;
    missingId: {
      id = R.id.schedule;
      FontTextView schedule = ViewBindings.findChildViewById(rootView, id);
      if (schedule == null) {
        break missingId;
      }

      id = R.id.scheduleArrow;
      ImageView scheduleArrow = ViewBindings.findChildViewById(rootView, id);
      if (scheduleArrow == null) {
        break missingId;
      }

      id = R.id.scheduleStatus;
      FontTextView scheduleStatus = ViewBindings.findChildViewById(rootView, id);
      if (scheduleStatus == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; casting a root that is not a FrameLayout
      // throws ClassCastException.
      return new ViewAgentScheduleCollapsedBinding((FrameLayout) rootView, schedule, scheduleArrow,
          scheduleStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
