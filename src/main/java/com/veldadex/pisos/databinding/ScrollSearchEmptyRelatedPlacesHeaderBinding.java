/*
 * Binds the scroll_search_empty_related_places_header layout: a LinearLayout root that doubles as
 * emptyRelatedResults, with a nested LinearLayout and a FontButton found by ID. bind checks the
 * two children in field order and takes emptyRelatedResults from the root between them. The first
 * missing ID is named in a NullPointerException.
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
import com.veldadex.pisos.ui.view.font.FontButton;

public final class ScrollSearchEmptyRelatedPlacesHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A child LinearLayout under the root, separate from emptyRelatedResults.
   */
  @NonNull
  public final LinearLayout deactivatedProperty;

  /**
   * Same object as rootView; bind assigns it by casting the root.
   */
  @NonNull
  public final LinearLayout emptyRelatedResults;

  @NonNull
  public final FontButton saveSearch;

  private ScrollSearchEmptyRelatedPlacesHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout deactivatedProperty, @NonNull LinearLayout emptyRelatedResults,
      @NonNull FontButton saveSearch) {
    this.rootView = rootView;
    this.deactivatedProperty = deactivatedProperty;
    this.emptyRelatedResults = emptyRelatedResults;
    this.saveSearch = saveSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScrollSearchEmptyRelatedPlacesHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScrollSearchEmptyRelatedPlacesHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; parent only gives layout params, and addView below
    // attaches when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.scroll_search_empty_related_places_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScrollSearchEmptyRelatedPlacesHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.deactivated_property;
      LinearLayout deactivatedProperty = ViewBindings.findChildViewById(rootView, id);
      if (deactivatedProperty == null) {
        break missingId;
      }

      // This step sits between two lookups but sets no ID. id still holds the deactivated_property
      // ID, which is read only after a break, and the next break comes after id is set to
      // saveSearch.
      LinearLayout emptyRelatedResults = (LinearLayout) rootView;

      id = R.id.saveSearch;
      FontButton saveSearch = ViewBindings.findChildViewById(rootView, id);
      if (saveSearch == null) {
        break missingId;
      }

      return new ScrollSearchEmptyRelatedPlacesHeaderBinding((LinearLayout) rootView,
          deactivatedProperty, emptyRelatedResults, saveSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
