/*
 * Binds the twenty-one FontTextView children of the view_agent_schedule_expanded layout to public
 * final fields under a LinearLayout root, three per weekday, named Day, Hours and
 * HoursAlternative. Callers either inflate the layout through one of the inflate overloads, which
 * then call bind, or pass a view that is already inflated straight to bind. bind looks up each id
 * under the root and builds an instance only once every view has been found, so no field of a
 * returned binding is ever null.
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

public final class ViewAgentScheduleExpandedBinding implements ViewBinding {
  /**
   * Same object as the view passed to bind, held as a LinearLayout; getRoot hands it out so the
   * caller can place the layout in a hierarchy.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Fields, like the constructor parameters, run alphabetically by weekday name (friday, monday,
   * saturday, sunday, thursday, tuesday, wednesday), not in calendar order.
   */
  @NonNull
  public final FontTextView fridayDay;

  @NonNull
  public final FontTextView fridayHours;

  @NonNull
  public final FontTextView fridayHoursAlternative;

  @NonNull
  public final FontTextView mondayDay;

  @NonNull
  public final FontTextView mondayHours;

  @NonNull
  public final FontTextView mondayHoursAlternative;

  @NonNull
  public final FontTextView saturdayDay;

  @NonNull
  public final FontTextView saturdayHours;

  @NonNull
  public final FontTextView saturdayHoursAlternative;

  @NonNull
  public final FontTextView sundayDay;

  @NonNull
  public final FontTextView sundayHours;

  @NonNull
  public final FontTextView sundayHoursAlternative;

  @NonNull
  public final FontTextView thursdayDay;

  @NonNull
  public final FontTextView thursdayHours;

  @NonNull
  public final FontTextView thursdayHoursAlternative;

  @NonNull
  public final FontTextView tuesdayDay;

  @NonNull
  public final FontTextView tuesdayHours;

  @NonNull
  public final FontTextView tuesdayHoursAlternative;

  @NonNull
  public final FontTextView wednesdayDay;

  @NonNull
  public final FontTextView wednesdayHours;

  @NonNull
  public final FontTextView wednesdayHoursAlternative;

  /**
   * Private, so bind is the only way to create a binding. After the root, all twenty-one
   * parameters share one type, so the call in bind must pass them in exactly this order: a swapped
   * pair would still compile and silently wire one weekday's view to another's field.
   */
  private ViewAgentScheduleExpandedBinding(@NonNull LinearLayout rootView,
      @NonNull FontTextView fridayDay, @NonNull FontTextView fridayHours,
      @NonNull FontTextView fridayHoursAlternative, @NonNull FontTextView mondayDay,
      @NonNull FontTextView mondayHours, @NonNull FontTextView mondayHoursAlternative,
      @NonNull FontTextView saturdayDay, @NonNull FontTextView saturdayHours,
      @NonNull FontTextView saturdayHoursAlternative, @NonNull FontTextView sundayDay,
      @NonNull FontTextView sundayHours, @NonNull FontTextView sundayHoursAlternative,
      @NonNull FontTextView thursdayDay, @NonNull FontTextView thursdayHours,
      @NonNull FontTextView thursdayHoursAlternative, @NonNull FontTextView tuesdayDay,
      @NonNull FontTextView tuesdayHours, @NonNull FontTextView tuesdayHoursAlternative,
      @NonNull FontTextView wednesdayDay, @NonNull FontTextView wednesdayHours,
      @NonNull FontTextView wednesdayHoursAlternative) {
    this.rootView = rootView;
    this.fridayDay = fridayDay;
    this.fridayHours = fridayHours;
    this.fridayHoursAlternative = fridayHoursAlternative;
    this.mondayDay = mondayDay;
    this.mondayHours = mondayHours;
    this.mondayHoursAlternative = mondayHoursAlternative;
    this.saturdayDay = saturdayDay;
    this.saturdayHours = saturdayHours;
    this.saturdayHoursAlternative = saturdayHoursAlternative;
    this.sundayDay = sundayDay;
    this.sundayHours = sundayHours;
    this.sundayHoursAlternative = sundayHoursAlternative;
    this.thursdayDay = thursdayDay;
    this.thursdayHours = thursdayHours;
    this.thursdayHoursAlternative = thursdayHoursAlternative;
    this.tuesdayDay = tuesdayDay;
    this.tuesdayHours = tuesdayHours;
    this.tuesdayHoursAlternative = tuesdayHoursAlternative;
    this.wednesdayDay = wednesdayDay;
    this.wednesdayHours = wednesdayHours;
    this.wednesdayHoursAlternative = wednesdayHoursAlternative;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes get no layout params from a
   * container and the root is not attached; the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static ViewAgentScheduleExpandedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAgentScheduleExpandedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here, so the inflater returns the layout's own root rather than parent;
    // parent, when given, only supplies layout params. Attaching is done by hand below, so bind
    // still receives the inflated root.
    View root = inflater.inflate(R.layout.view_agent_schedule_expanded, parent, false);
    // parent is dereferenced only on this branch, so a null parent works as long as attachToParent
    // is false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds all twenty-one ids. rootView itself must be a
   * LinearLayout, or the cast at the end throws ClassCastException, and that cast runs only after
   * every lookup has succeeded.
   */
  @NonNull
  public static ViewAgentScheduleExpandedBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is set before each lookup so that after a break it still holds the id that failed.
      // Lookups run in field order, so if both mondayHours and sundayDay are absent, the error
      // reports mondayHours.
      id = R.id.fridayDay;
      FontTextView fridayDay = ViewBindings.findChildViewById(rootView, id);
      if (fridayDay == null) {
        break missingId;
      }

      id = R.id.fridayHours;
      FontTextView fridayHours = ViewBindings.findChildViewById(rootView, id);
      if (fridayHours == null) {
        break missingId;
      }

      id = R.id.fridayHoursAlternative;
      FontTextView fridayHoursAlternative = ViewBindings.findChildViewById(rootView, id);
      if (fridayHoursAlternative == null) {
        break missingId;
      }

      id = R.id.mondayDay;
      FontTextView mondayDay = ViewBindings.findChildViewById(rootView, id);
      if (mondayDay == null) {
        break missingId;
      }

      id = R.id.mondayHours;
      FontTextView mondayHours = ViewBindings.findChildViewById(rootView, id);
      if (mondayHours == null) {
        break missingId;
      }

      id = R.id.mondayHoursAlternative;
      FontTextView mondayHoursAlternative = ViewBindings.findChildViewById(rootView, id);
      if (mondayHoursAlternative == null) {
        break missingId;
      }

      id = R.id.saturdayDay;
      FontTextView saturdayDay = ViewBindings.findChildViewById(rootView, id);
      if (saturdayDay == null) {
        break missingId;
      }

      id = R.id.saturdayHours;
      FontTextView saturdayHours = ViewBindings.findChildViewById(rootView, id);
      if (saturdayHours == null) {
        break missingId;
      }

      id = R.id.saturdayHoursAlternative;
      FontTextView saturdayHoursAlternative = ViewBindings.findChildViewById(rootView, id);
      if (saturdayHoursAlternative == null) {
        break missingId;
      }

      id = R.id.sundayDay;
      FontTextView sundayDay = ViewBindings.findChildViewById(rootView, id);
      if (sundayDay == null) {
        break missingId;
      }

      id = R.id.sundayHours;
      FontTextView sundayHours = ViewBindings.findChildViewById(rootView, id);
      if (sundayHours == null) {
        break missingId;
      }

      id = R.id.sundayHoursAlternative;
      FontTextView sundayHoursAlternative = ViewBindings.findChildViewById(rootView, id);
      if (sundayHoursAlternative == null) {
        break missingId;
      }

      id = R.id.thursdayDay;
      FontTextView thursdayDay = ViewBindings.findChildViewById(rootView, id);
      if (thursdayDay == null) {
        break missingId;
      }

      id = R.id.thursdayHours;
      FontTextView thursdayHours = ViewBindings.findChildViewById(rootView, id);
      if (thursdayHours == null) {
        break missingId;
      }

      id = R.id.thursdayHoursAlternative;
      FontTextView thursdayHoursAlternative = ViewBindings.findChildViewById(rootView, id);
      if (thursdayHoursAlternative == null) {
        break missingId;
      }

      id = R.id.tuesdayDay;
      FontTextView tuesdayDay = ViewBindings.findChildViewById(rootView, id);
      if (tuesdayDay == null) {
        break missingId;
      }

      id = R.id.tuesdayHours;
      FontTextView tuesdayHours = ViewBindings.findChildViewById(rootView, id);
      if (tuesdayHours == null) {
        break missingId;
      }

      id = R.id.tuesdayHoursAlternative;
      FontTextView tuesdayHoursAlternative = ViewBindings.findChildViewById(rootView, id);
      if (tuesdayHoursAlternative == null) {
        break missingId;
      }

      id = R.id.wednesdayDay;
      FontTextView wednesdayDay = ViewBindings.findChildViewById(rootView, id);
      if (wednesdayDay == null) {
        break missingId;
      }

      id = R.id.wednesdayHours;
      FontTextView wednesdayHours = ViewBindings.findChildViewById(rootView, id);
      if (wednesdayHours == null) {
        break missingId;
      }

      id = R.id.wednesdayHoursAlternative;
      FontTextView wednesdayHoursAlternative = ViewBindings.findChildViewById(rootView, id);
      if (wednesdayHoursAlternative == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups returned a view; the cast to LinearLayout is the
      // last step that can fail.
      return new ViewAgentScheduleExpandedBinding((LinearLayout) rootView, fridayDay, fridayHours,
          fridayHoursAlternative, mondayDay, mondayHours, mondayHoursAlternative, saturdayDay,
          saturdayHours, saturdayHoursAlternative, sundayDay, sundayHours, sundayHoursAlternative,
          thursdayDay, thursdayHours, thursdayHoursAlternative, tuesdayDay, tuesdayHours,
          tuesdayHoursAlternative, wednesdayDay, wednesdayHours, wednesdayHoursAlternative);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full
    // package:type/entry name, so a missing fridayHours yields a message ending in id/fridayHours
    // instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers declare nothing; it signals a layout that lacks one of
    // the required views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
