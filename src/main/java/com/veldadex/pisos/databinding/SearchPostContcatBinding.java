/*
 * Holds the views of one search_post_contcat layout. Its LinearLayout root contains a card, close
 * and photo images, and title, question and answer texts. It also contains a ConstraintLayout
 * module. Both inflate overloads end in bind, which searches for the nine children in a fixed
 * order. Bind either returns a binding with all fields set or throws naming the first absent view,
 * so field code can assume non-null views.
 */
package com.veldadex.pisos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldadex.pisos.R;
import com.veldadex.pisos.ui.view.font.FontTextView;

public final class SearchPostContcatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView card;

  @NonNull
  public final ImageView close;

  @NonNull
  public final FontTextView locationTitle;

  @NonNull
  public final FontTextView moduleTitle;

  @NonNull
  public final FontTextView negativeAnswer;

  @NonNull
  public final ImageView photo;

  @NonNull
  public final FontTextView positiveAnswer;

  @NonNull
  public final ConstraintLayout postContactModule;

  @NonNull
  public final FontTextView question;

  @NonNull
  public static SearchPostContcatBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent, so no container layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchPostContcatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; parent only supplies layout params. With
    // attachToParent true, parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.search_post_contcat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout that bind cast from the inflated root.
    return rootView;
  }

  private SearchPostContcatBinding(@NonNull LinearLayout rootView, @NonNull CardView card,
      @NonNull ImageView close, @NonNull FontTextView locationTitle,
      @NonNull FontTextView moduleTitle, @NonNull FontTextView negativeAnswer,
      @NonNull ImageView photo, @NonNull FontTextView positiveAnswer,
      @NonNull ConstraintLayout postContactModule, @NonNull FontTextView question) {
    this.rootView = rootView;
    this.card = card;
    this.close = close;
    this.locationTitle = locationTitle;
    this.moduleTitle = moduleTitle;
    this.negativeAnswer = negativeAnswer;
    this.photo = photo;
    this.positiveAnswer = positiveAnswer;
    this.postContactModule = postContactModule;
    this.question = question;
  }

  @NonNull
  public static SearchPostContcatBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups follow field order, and id changes before each. For example, if card, close,
      // locationTitle and moduleTitle exist but negativeAnswer does not, the block exits holding
      // R.id.negativeAnswer, and photo and the rest are never searched.
      id = R.id.card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.locationTitle;
      FontTextView locationTitle = ViewBindings.findChildViewById(rootView, id);
      if (locationTitle == null) {
        break missingId;
      }

      id = R.id.moduleTitle;
      FontTextView moduleTitle = ViewBindings.findChildViewById(rootView, id);
      if (moduleTitle == null) {
        break missingId;
      }

      id = R.id.negativeAnswer;
      FontTextView negativeAnswer = ViewBindings.findChildViewById(rootView, id);
      if (negativeAnswer == null) {
        break missingId;
      }

      id = R.id.photo;
      ImageView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      id = R.id.positiveAnswer;
      FontTextView positiveAnswer = ViewBindings.findChildViewById(rootView, id);
      if (positiveAnswer == null) {
        break missingId;
      }

      id = R.id.postContactModule;
      // A nested layout found as a descendant; if the view with this id is of another class, the
      // assignment throws ClassCastException instead of reporting it missing.
      ConstraintLayout postContactModule = ViewBindings.findChildViewById(rootView, id);
      if (postContactModule == null) {
        break missingId;
      }

      id = R.id.question;
      // The last of the nine lookups; only after it succeeds can the binding be built.
      FontTextView question = ViewBindings.findChildViewById(rootView, id);
      if (question == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the inflated root is not a LinearLayout.
      return new SearchPostContcatBinding((LinearLayout) rootView, card, close, locationTitle,
          moduleTitle, negativeAnswer, photo, positiveAnswer, postContactModule, question);
    }
    // getResourceName turns the failing id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
