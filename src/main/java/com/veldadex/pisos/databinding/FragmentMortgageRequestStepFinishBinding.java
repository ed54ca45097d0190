/*
 * Gives typed, non-null access to the fragment_mortgage_request_step_finish layout: a body text, a
 * loading ProgressBar and a nested ConstraintLayout. The inflate overloads and direct calls to
 * bind all end in bind, which finds each child by ID before the private constructor stores the
 * references.
 */
package com.veldadex.pisos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldadex.pisos.R;
import com.veldadex.pisos.ui.view.font.FontTextView;

public final class FragmentMortgageRequestStepFinishBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FontTextView body;

  @NonNull
  public final ProgressBar loading;

  /**
   * Unlike the root, this is a descendant found by ID, so it is a different ConstraintLayout from
   * getRoot.
   */
  @NonNull
  public final ConstraintLayout mortgageForm;

  private FragmentMortgageRequestStepFinishBinding(@NonNull ConstraintLayout rootView,
      @NonNull FontTextView body, @NonNull ProgressBar loading,
      @NonNull ConstraintLayout mortgageForm) {
    this.rootView = rootView;
    this.body = body;
    this.loading = loading;
    this.mortgageForm = mortgageForm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMortgageRequestStepFinishBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMortgageRequestStepFinishBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater returning the layout root rather than the parent; attaching follows
    // separately and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_mortgage_request_step_finish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMortgageRequestStepFinishBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first one missing is reported by its resource name.
    int id;
    // A failed lookup breaks here, skipping the return, so the throw below reports the ID held in
    // id.
    missingId: {
      id = R.id.body;
      FontTextView body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.mortgageForm;
      ConstraintLayout mortgageForm = ViewBindings.findChildViewById(rootView, id);
      if (mortgageForm == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException at this cast rather than
      // producing the missing-view message.
      return new FragmentMortgageRequestStepFinishBinding((ConstraintLayout) rootView, body,
          loading, mortgageForm);
    }
    // For example, a missing loading view gives a message ending with its full resource name of
    // the form package:id/loading.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
