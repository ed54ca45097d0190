/*
 * Binds one search suggestion row, a RelativeLayout holding the suggestion text, its subtitle and
 * a results count label inside a LinearLayout. inflate creates the row and passes it to bind,
 * which takes the root itself as searchSeggestionRow and requires the four children, checking them
 * in order and throwing for the first one missing.
 */
package com.veldadex.pisos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldadex.pisos.R;
import com.veldadex.pisos.ui.view.font.FontTextView;

public final class SearchSuggestionRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout searchSeggestionRow;

  @NonNull
  public final TextView searchSuggestionResults;

  @NonNull
  public final FontTextView searchSuggestionSubtitle;

  @NonNull
  public final TextView searchSuggestionText;

  @NonNull
  public final LinearLayout searchTextAndResults;

  private SearchSuggestionRowBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout searchSeggestionRow, @NonNull TextView searchSuggestionResults,
      @NonNull FontTextView searchSuggestionSubtitle, @NonNull TextView searchSuggestionText,
      @NonNull LinearLayout searchTextAndResults) {
    this.rootView = rootView;
    this.searchSeggestionRow = searchSeggestionRow;
    this.searchSuggestionResults = searchSuggestionResults;
    this.searchSuggestionSubtitle = searchSuggestionSubtitle;
    this.searchSuggestionText = searchSuggestionText;
    this.searchTextAndResults = searchTextAndResults;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchSuggestionRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchSuggestionRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.search_suggestion_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchSuggestionRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Cast, not looked up, because findChildViewById searches only below the root. This field
      // and getRoot therefore return the same RelativeLayout, and a root of any other class throws
      // ClassCastException here.
      RelativeLayout searchSeggestionRow = (RelativeLayout) rootView;

      id = R.id.search_suggestion_results;
      TextView searchSuggestionResults = ViewBindings.findChildViewById(rootView, id);
      if (searchSuggestionResults == null) {
        break missingId;
      }

      id = R.id.search_suggestion_subtitle;
      FontTextView searchSuggestionSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (searchSuggestionSubtitle == null) {
        break missingId;
      }

      id = R.id.search_suggestion_text;
      TextView searchSuggestionText = ViewBindings.findChildViewById(rootView, id);
      if (searchSuggestionText == null) {
        break missingId;
      }

      id = R.id.search_text_and_results;
      LinearLayout searchTextAndResults = ViewBindings.findChildViewById(rootView, id);
      if (searchTextAndResults == null) {
        break missingId;
      }

      // The root appears twice in this call, once as rootView and once as searchSeggestionRow, so
      // the two fields are one view.
      return new SearchSuggestionRowBinding((RelativeLayout) rootView, searchSeggestionRow,
          searchSuggestionResults, searchSuggestionSubtitle, searchSuggestionText,
          searchTextAndResults);
    }
    // id names the first child not found. If search_suggestion_text is absent, the message ends
    // with id/search_suggestion_text and search_text_and_results is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
