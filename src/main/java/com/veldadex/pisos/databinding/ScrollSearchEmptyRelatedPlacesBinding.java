/*
 * Binds the scroll_search_empty_related_places layout: a FrameLayout root that also serves as
 * emptyRelatedResults, plus one RecyclerView found by ID. inflate passes its view to bind, which
 * reuses the root by a cast and looks up only the RecyclerView. When that view is absent, bind
 * throws a NullPointerException naming its ID.
 */
package com.veldadex.pisos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldadex.pisos.R;

public final class ScrollSearchEmptyRelatedPlacesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Refers to the same FrameLayout as rootView.
   */
  @NonNull
  public final FrameLayout emptyRelatedResults;

  @NonNull
  public final RecyclerView relatedResultsRecyclerView;

  private ScrollSearchEmptyRelatedPlacesBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout emptyRelatedResults,
      @NonNull RecyclerView relatedResultsRecyclerView) {
    this.rootView = rootView;
    this.emptyRelatedResults = emptyRelatedResults;
    this.relatedResultsRecyclerView = relatedResultsRecyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScrollSearchEmptyRelatedPlacesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScrollSearchEmptyRelatedPlacesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only gives layout params; attaching is done below with addView when asked, so parent
    // must be non-null in that case.
    View root = inflater.inflate(R.layout.scroll_search_empty_related_places, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScrollSearchEmptyRelatedPlacesBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      // Taken from the root rather than looked up, so no ID is recorded; the one break below comes
      // after id is assigned. A root that is not a FrameLayout throws a ClassCastException here.
      FrameLayout emptyRelatedResults = (FrameLayout) rootView;

      id = R.id.related_results_recycler_view;
      RecyclerView relatedResultsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (relatedResultsRecyclerView == null) {
        break missingId;
      }

      return new ScrollSearchEmptyRelatedPlacesBinding((FrameLayout) rootView, emptyRelatedResults,
          relatedResultsRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
