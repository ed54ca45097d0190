/*
 * Wraps the activity_legal_conditions layout so callers reach its eight named child views through
 * typed fields instead of repeated lookups. Both inflate overloads build the view tree and pass it
 * to bind. bind finds each child by id and stops at the first one that is absent; if all are
 * present, it builds the binding through the private constructor. The only state is the set of
 * final fields, written once in that constructor, so a layout missing any listed id, or whose root
 * is not a ConstraintLayout, cannot be bound.
 */
package com.veldadex.pisos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldadex.pisos.R;
import com.veldadex.pisos.ui.view.font.FontButton;
import com.veldadex.pisos.ui.view.font.FontCheckBox;
import com.veldadex.pisos.ui.view.font.FontTextView;

public final class ActivityLegalConditionsBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FontButton accept;

  @NonNull
  public final LinearLayout acceptContainer;

  @NonNull
  public final LinearLayout legalAdvice;

  @NonNull
  public final FontCheckBox legalAdviceCheck;

  @NonNull
  public final FontTextView legalAdviceText;

  @NonNull
  public final FontTextView subText;

  @NonNull
  public final FontTextView text;

  @NonNull
  public final FontTextView title;

  /**
   * Private, so bind is the only way to obtain an instance, and every field passed its null check
   * there.
   */
  private ActivityLegalConditionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FontButton accept, @NonNull LinearLayout acceptContainer,
      @NonNull LinearLayout legalAdvice, @NonNull FontCheckBox legalAdviceCheck,
      @NonNull FontTextView legalAdviceText, @NonNull FontTextView subText,
      @NonNull FontTextView text, @NonNull FontTextView title) {
    this.rootView = rootView;
    this.accept = accept;
    this.acceptContainer = acceptContainer;
    this.legalAdvice = legalAdvice;
    this.legalAdviceCheck = legalAdviceCheck;
    this.legalAdviceText = legalAdviceText;
    this.subText = subText;
    this.text = text;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLegalConditionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so layout_ attributes on the layout's root
    // element are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLegalConditionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params, and attaching is
    // done separately below. A true attachToParent needs a non-null parent, since addView is
    // called on it.
    View root = inflater.inflate(R.layout.activity_legal_conditions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLegalConditionsBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so when a check breaks out of this block, id names
    // exactly the missing view. The first absent view in this order is the one reported.
    missingId: {
      id = R.id.accept;
      FontButton accept = ViewBindings.findChildViewById(rootView, id);
      if (accept == null) {
        break missingId;
      }

      id = R.id.acceptContainer;
      LinearLayout acceptContainer = ViewBindings.findChildViewById(rootView, id);
      if (acceptContainer == null) {
        break missingId;
      }

      id = R.id.legalAdvice;
      LinearLayout legalAdvice = ViewBindings.findChildViewById(rootView, id);
      if (legalAdvice == null) {
        break missingId;
      }

      id = R.id.legalAdviceCheck;
      FontCheckBox legalAdviceCheck = ViewBindings.findChildViewById(rootView, id);
      if (legalAdviceCheck == null) {
        break missingId;
      }

      id = R.id.legalAdviceText;
      FontTextView legalAdviceText = ViewBindings.findChildViewById(rootView, id);
      if (legalAdviceText == null) {
        break missingId;
      }

      id = R.id.subText;
      FontTextView subText = ViewBindings.findChildViewById(rootView, id);
      if (subText == null) {
        break missingId;
      }

      id = R.id.text;
      FontTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.title;
      FontTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ActivityLegalConditionsBinding((ConstraintLayout) rootView, accept,
          acceptContainer, legalAdvice, legalAdviceCheck, legalAdviceText, subText, text, title);
    }
    // getResourceName turns the int id back into its full package:type/entry name. For example, a
    // missing check box gives a message ending in ":id/legalAdviceCheck".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
