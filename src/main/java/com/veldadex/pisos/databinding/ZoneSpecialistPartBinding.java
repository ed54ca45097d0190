/*
 * Binds the zone_specialist_part layout, whose root is a CoordinatorLayout, to typed fields. The
 * inflate overloads inflate the layout and pass the root to bind. bind takes the root itself as
 * specialist, looks up six child views by id in a fixed order, and builds the binding only when
 * all are found. Otherwise it throws with the first missing id. The fields rootView and specialist
 * hold the same object.
 */
package com.veldadex.pisos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldadex.pisos.R;
import com.veldadex.pisos.ui.view.font.FontTextView;

/**
 * A view binding for the {@code zone_specialist_part} layout resource.
 *
 * <p>This class implements {@link androidx.viewbinding.ViewBinding}.
 */
public final class ZoneSpecialistPartBinding implements ViewBinding {
  /**
   * Private root returned by getRoot; it is the same CoordinatorLayout that specialist refers to.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Filled by casting the root in bind rather than by a lookup, so it is never reported missing.
   */
  @NonNull
  public final CoordinatorLayout specialist;

  @NonNull
  public final CardView specialistCard;

  @NonNull
  public final FontTextView specialistContact;

  @NonNull
  public final FontTextView specialistName;

  @NonNull
  public final ImageView specialistPictureAgency;

  @NonNull
  public final FontTextView specialistRecommended;

  @NonNull
  public final ImageView specialistStar;

  /**
   * Private; bind is the only caller, and it supplies views it has already checked for null.
   */
  private ZoneSpecialistPartBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout specialist, @NonNull CardView specialistCard,
      @NonNull FontTextView specialistContact, @NonNull FontTextView specialistName,
      @NonNull ImageView specialistPictureAgency, @NonNull FontTextView specialistRecommended,
      @NonNull ImageView specialistStar) {
    this.rootView = rootView;
    this.specialist = specialist;
    this.specialistCard = specialistCard;
    this.specialistContact = specialistContact;
    this.specialistName = specialistName;
    this.specialistPictureAgency = specialistPictureAgency;
    this.specialistRecommended = specialistRecommended;
    this.specialistStar = specialistStar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZoneSpecialistPartBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is not attached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZoneSpecialistPartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and then added with addView when requested; attachToParent
    // true therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.zone_specialist_part, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZoneSpecialistPartBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The cast runs before any lookup and without setting id, so a root that is not a
      // CoordinatorLayout fails with a ClassCastException and never reaches the missing-view
      // message.
      CoordinatorLayout specialist = (CoordinatorLayout) rootView;

      // id is reassigned before each lookup. For example, if specialist_card and
      // specialist_contact are found but specialist_name is not, the break leaves id equal to
      // R.id.specialist_name, and that name appears in the exception.
      id = R.id.specialist_card;
      CardView specialistCard = ViewBindings.findChildViewById(rootView, id);
      if (specialistCard == null) {
        break missingId;
      }

      id = R.id.specialist_contact;
      FontTextView specialistContact = ViewBindings.findChildViewById(rootView, id);
      if (specialistContact == null) {
        break missingId;
      }

      id = R.id.specialist_name;
      FontTextView specialistName = ViewBindings.findChildViewById(rootView, id);
      if (specialistName == null) {
        break missingId;
      }

      id = R.id.specialist_picture_agency;
      ImageView specialistPictureAgency = ViewBindings.findChildViewById(rootView, id);
      if (specialistPictureAgency == null) {
        break missingId;
      }

      id = R.id.specialist_recommended;
      FontTextView specialistRecommended = ViewBindings.findChildViewById(rootView, id);
      if (specialistRecommended == null) {
        break missingId;
      }

      id = R.id.specialist_star;
      ImageView specialistStar = ViewBindings.findChildViewById(rootView, id);
      if (specialistStar == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; this cast repeats the earlier one and cannot
      // fail here.
      return new ZoneSpecialistPartBinding((CoordinatorLayout) rootView, specialist, specialistCard,
          specialistContact, specialistName, specialistPictureAgency, specialistRecommended,
          specialistStar);
    }
    // getResourceName turns the failing id into readable package:type/entry text. The
    // NullPointerException signals a layout missing a required view, not a null argument.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
