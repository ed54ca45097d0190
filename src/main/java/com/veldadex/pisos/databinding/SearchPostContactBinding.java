/*
 * Binds the post-contact card layout, whose root is a LinearLayout, to typed fields for the card,
 * its close and photo images, its title and question texts and two answer texts. inflate creates
 * the layout and hands it to bind. bind requires every listed child, checking them in a fixed
 * order, and throws for the first one absent.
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

public final class SearchPostContactBinding implements ViewBinding {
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

  private SearchPostContactBinding(@NonNull LinearLayout rootView, @NonNull CardView card,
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

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchPostContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchPostContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root element, and attachment is done manually so
    // that bind gets the inflated LinearLayout rather than the parent. A true attachToParent
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.search_post_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchPostContactBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Unlike the root, card is found by id among the descendants, so the layout must give the
      // card this id below the root.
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
      ConstraintLayout postContactModule = ViewBindings.findChildViewById(rootView, id);
      if (postContactModule == null) {
        break missingId;
      }

      id = R.id.question;
      FontTextView question = ViewBindings.findChildViewById(rootView, id);
      if (question == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout, otherwise ClassCastException is thrown
      // even though every child was found.
      return new SearchPostContactBinding((LinearLayout) rootView, card, close, locationTitle,
          moduleTitle, negativeAnswer, photo, positiveAnswer, postContactModule, question);
    }
    // id holds the first failed lookup. For example, if card and close are found but locationTitle
    // is absent, the message names id/locationTitle, and the later views are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
