/*
 * Binds the zone_specialist_part_map layout, whose root is a CoordinatorLayout, to typed fields.
 * Its views match those of the zone_specialist_part binding, except that a FrameLayout looked up
 * as specialistClose takes the place of the contact text. The inflate overloads pass the inflated
 * root to bind. bind uses the root itself as specialist, looks up six children in a fixed order,
 * and either builds the binding or throws with the first missing id.
 */
package com.veldadex.pisos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
 * A view binding for the {@code zone_specialist_part_map} layout resource.
 *
 * <p>This class implements {@link androidx.viewbinding.ViewBinding}.
 */
public final class ZoneSpecialistPartMapBinding implements ViewBinding {
  /**
   * Private root returned by getRoot; specialist holds the same object.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Set from the root by a cast in bind, not by a lookup, so it is never reported missing.
   */
  @NonNull
  public final CoordinatorLayout specialist;

  @NonNull
  public final CardView specialistCard;

  /**
   * A FrameLayout located by the specialistClose id; this class only holds the reference and
   * attaches no listener.
   */
  @NonNull
  public final FrameLayout specialistClose;

  @NonNull
  public final FontTextView specialistName;

  @NonNull
  public final ImageView specialistPictureAgency;

  @NonNull
  public final FontTextView specialistRecommended;

  @NonNull
  public final ImageView specialistStar;

  /**
   * Private, so instances exist only through bind after every lookup has succeeded.
   */
  private ZoneSpecialistPartMapBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout specialist, @NonNull CardView specialistCard,
      @NonNull FrameLayout specialistClose, @NonNull FontTextView specialistName,
      @NonNull ImageView specialistPictureAgency, @NonNull FontTextView specialistRecommended,
      @NonNull ImageView specialistStar) {
    this.rootView = rootView;
    this.specialist = specialist;
    this.specialistCard = specialistCard;
    this.specialistClose = specialistClose;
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
  public static ZoneSpecialistPartMapBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, nothing is attached and the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZoneSpecialistPartMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the layout root is returned. addView attaches it when asked, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.zone_specialist_part_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZoneSpecialistPartMapBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The cast happens before any lookup and leaves id unset, so a root of the wrong type fails
      // with a ClassCastException instead of the missing-view message.
      CoordinatorLayout specialist = (CoordinatorLayout) rootView;

      // These ids are camelCase, unlike the snake_case ids in the zone_specialist_part binding.
      // Each lookup sets id first. For example, if specialistCard is found and specialistClose is
      // not, id stays R.id.specialistClose and the exception names it.
      id = R.id.specialistCard;
      CardView specialistCard = ViewBindings.findChildViewById(rootView, id);
      if (specialistCard == null) {
        break missingId;
      }

      id = R.id.specialistClose;
      FrameLayout specialistClose = ViewBindings.findChildViewById(rootView, id);
      if (specialistClose == null) {
        break missingId;
      }

      id = R.id.specialistName;
      FontTextView specialistName = ViewBindings.findChildViewById(rootView, id);
      if (specialistName == null) {
        break missingId;
      }

      id = R.id.specialistPictureAgency;
      ImageView specialistPictureAgency = ViewBindings.findChildViewById(rootView, id);
      if (specialistPictureAgency == null) {
        break missingId;
      }

      id = R.id.specialistRecommended;
      FontTextView specialistRecommended = ViewBindings.findChildViewById(rootView, id);
      if (specialistRecommended == null) {
        break missingId;
      }

      id = R.id.specialistStar;
      ImageView specialistStar = ViewBindings.findChildViewById(rootView, id);
      if (specialistStar == null) {
        break missingId;
      }

      // Runs only once all six lookups succeed; the cast repeats the earlier one and cannot fail
      // here.
      return new ZoneSpecialistPartMapBinding((CoordinatorLayout) rootView, specialist,
          specialistCard, specialistClose, specialistName, specialistPictureAgency,
          specialistRecommended, specialistStar);
    }
    // Converts the first missing id to its resource name, so the thrown NullPointerException
    // identifies the view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
