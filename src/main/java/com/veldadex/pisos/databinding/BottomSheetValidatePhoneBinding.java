/*
 * Holds typed references to the views of the bottom_sheet_validate_phone layout so callers need no
 * further id lookups. Either inflate overload builds the view tree and hands it to bind, and a
 * caller with an already inflated tree can call bind directly. bind finds each of twenty-three
 * required descendants by id in a fixed order and only then calls the private constructor. The
 * first id with no matching view ends the search and is reported by name in a
 * NullPointerException, so a returned instance has every field non-null. All fields are final and
 * set once, so the references never change after binding.
 */
package com.veldadex.pisos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.veldadex.pisos.R;
import com.veldadex.pisos.ui.view.font.FontButton;
import com.veldadex.pisos.ui.view.font.FontTextView;

public final class BottomSheetValidatePhoneBinding implements ViewBinding {
  /**
   * The layout's top view, typed as ConstraintLayout because bind casts the view it receives to
   * that type; outside code reaches it only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView close;

  /**
   * code1 to code6 are six separate lookups by their own ids; bind checks only that each id exists
   * somewhere under the root, not how they are arranged or whether each sits inside its matching
   * codeLayout.
   */
  @NonNull
  public final TextInputEditText code1;

  @NonNull
  public final TextInputEditText code2;

  @NonNull
  public final TextInputEditText code3;

  @NonNull
  public final TextInputEditText code4;

  @NonNull
  public final TextInputEditText code5;

  @NonNull
  public final TextInputEditText code6;

  /**
   * codeLayout1 to codeLayout6 are looked up after all six code inputs and independently of them,
   * so each pair is two unrelated references as far as this class is concerned.
   */
  @NonNull
  public final TextInputLayout codeLayout1;

  @NonNull
  public final TextInputLayout codeLayout2;

  @NonNull
  public final TextInputLayout codeLayout3;

  @NonNull
  public final TextInputLayout codeLayout4;

  @NonNull
  public final TextInputLayout codeLayout5;

  @NonNull
  public final TextInputLayout codeLayout6;

  @NonNull
  public final FontTextView error;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final FontTextView resendCode;

  @NonNull
  public final RelativeLayout resendCodeLayout;

  @NonNull
  public final FontTextView resendCodeMessage;

  @NonNull
  public final FontButton retryButton;

  @NonNull
  public final FontButton validateCode;

  @NonNull
  public final LinearLayout validatePhoneErrorLayout;

  @NonNull
  public final LinearLayout validatePhoneLayout;

  @NonNull
  public final FontTextView verifyCodeSubtitle;

  /**
   * Private so that instances come only from bind, which has already checked every argument
   * against null; the body just stores them.
   */
  private BottomSheetValidatePhoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView close, @NonNull TextInputEditText code1, @NonNull TextInputEditText code2,
      @NonNull TextInputEditText code3, @NonNull TextInputEditText code4,
      @NonNull TextInputEditText code5, @NonNull TextInputEditText code6,
      @NonNull TextInputLayout codeLayout1, @NonNull TextInputLayout codeLayout2,
      @NonNull TextInputLayout codeLayout3, @NonNull TextInputLayout codeLayout4,
      @NonNull TextInputLayout codeLayout5, @NonNull TextInputLayout codeLayout6,
      @NonNull FontTextView error, @NonNull ProgressBar loading, @NonNull FontTextView resendCode,
      @NonNull RelativeLayout resendCodeLayout, @NonNull FontTextView resendCodeMessage,
      @NonNull FontButton retryButton, @NonNull FontButton validateCode,
      @NonNull LinearLayout validatePhoneErrorLayout, @NonNull LinearLayout validatePhoneLayout,
      @NonNull FontTextView verifyCodeSubtitle) {
    this.rootView = rootView;
    this.close = close;
    this.code1 = code1;
    this.code2 = code2;
    this.code3 = code3;
    this.code4 = code4;
    this.code5 = code5;
    this.code6 = code6;
    this.codeLayout1 = codeLayout1;
    this.codeLayout2 = codeLayout2;
    this.codeLayout3 = codeLayout3;
    this.codeLayout4 = codeLayout4;
    this.codeLayout5 = codeLayout5;
    this.codeLayout6 = codeLayout6;
    this.error = error;
    this.loading = loading;
    this.resendCode = resendCode;
    this.resendCodeLayout = resendCodeLayout;
    this.resendCodeMessage = resendCodeMessage;
    this.retryButton = retryButton;
    this.validateCode = validateCode;
    this.validatePhoneErrorLayout = validatePhoneErrorLayout;
    this.validatePhoneLayout = validatePhoneLayout;
    this.verifyCodeSubtitle = verifyCodeSubtitle;
  }

  /**
   * Returns the same ConstraintLayout that was passed to bind, which is the freshly inflated root
   * when inflate was used.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root's own layout parameters from the
   * XML have no container to be resolved against until the caller adds it somewhere.
   */
  @NonNull
  public static BottomSheetValidatePhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetValidatePhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout parameters for the root, while false keeps it
    // from attaching; inflating with attach true would return parent instead of the new root, and
    // bind would then search the wrong view. With attachToParent true the parent must be non-null,
    // since addView is called on it directly.
    View root = inflater.inflate(R.layout.bottom_sheet_validate_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws only after root has already been added
    // to parent.
    return bind(root);
  }

  /**
   * Works on any view tree whose top is a ConstraintLayout holding these ids, not only one built
   * by inflate; a top of another type fails the cast with ClassCastException once all lookups
   * pass.
   */
  @NonNull
  public static BottomSheetValidatePhoneBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step stores the id before its lookup so that, when a lookup returns null and break
    // leaves the block, id still names the view that was absent. Example: if close through code2
    // are found but code3 is not, the break happens with id equal to R.id.code3 and the lookups
    // after it never run.
    missingId: {
      id = R.id.close;
      // findChildViewById searches rootView's descendants; its result is assigned to the declared
      // type, so a view with the right id but another class raises ClassCastException here rather
      // than the missing-view error.
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.code1;
      TextInputEditText code1 = ViewBindings.findChildViewById(rootView, id);
      if (code1 == null) {
        break missingId;
      }

      id = R.id.code2;
      TextInputEditText code2 = ViewBindings.findChildViewById(rootView, id);
      if (code2 == null) {
        break missingId;
      }

      id = R.id.code3;
      TextInputEditText code3 = ViewBindings.findChildViewById(rootView, id);
      if (code3 == null) {
        break missingId;
      }

      id = R.id.code4;
      TextInputEditText code4 = ViewBindings.findChildViewById(rootView, id);
      if (code4 == null) {
        break missingId;
      }

      id = R.id.code5;
      TextInputEditText code5 = ViewBindings.findChildViewById(rootView, id);
      if (code5 == null) {
        break missingId;
      }

      id = R.id.code6;
      TextInputEditText code6 = ViewBindings.findChildViewById(rootView, id);
      if (code6 == null) {
        break missingId;
      }

      // The order of these checks only decides which id is reported when several are absent; when
      // all exist it has no effect on the result.
      id = R.id.codeLayout1;
      TextInputLayout codeLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (codeLayout1 == null) {
        break missingId;
      }

      id = R.id.codeLayout2;
      TextInputLayout codeLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (codeLayout2 == null) {
        break missingId;
      }

      id = R.id.codeLayout3;
      TextInputLayout codeLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (codeLayout3 == null) {
        break missingId;
      }

      id = R.id.codeLayout4;
      TextInputLayout codeLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (codeLayout4 == null) {
        break missingId;
      }

      id = R.id.codeLayout5;
      TextInputLayout codeLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (codeLayout5 == null) {
        break missingId;
      }

      id = R.id.codeLayout6;
      TextInputLayout codeLayout6 = ViewBindings.findChildViewById(rootView, id);
      if (codeLayout6 == null) {
        break missingId;
      }

      id = R.id.error;
      FontTextView error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.resendCode;
      FontTextView resendCode = ViewBindings.findChildViewById(rootView, id);
      if (resendCode == null) {
        break missingId;
      }

      id = R.id.resendCodeLayout;
      RelativeLayout resendCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (resendCodeLayout == null) {
        break missingId;
      }

      id = R.id.resendCodeMessage;
      FontTextView resendCodeMessage = ViewBindings.findChildViewById(rootView, id);
      if (resendCodeMessage == null) {
        break missingId;
      }

      id = R.id.retryButton;
      FontButton retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = R.id.validateCode;
      FontButton validateCode = ViewBindings.findChildViewById(rootView, id);
      if (validateCode == null) {
        break missingId;
      }

      id = R.id.validatePhoneErrorLayout;
      LinearLayout validatePhoneErrorLayout = ViewBindings.findChildViewById(rootView, id);
      if (validatePhoneErrorLayout == null) {
        break missingId;
      }

      id = R.id.validatePhoneLayout;
      LinearLayout validatePhoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (validatePhoneLayout == null) {
        break missingId;
      }

      id = R.id.verifyCodeSubtitle;
      FontTextView verifyCodeSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (verifyCodeSubtitle == null) {
        break missingId;
      }

      // Reached only when all twenty-three lookups succeeded; the root is cast here rather than at
      // the start, so a missing child is reported before a wrong root type.
      return new BottomSheetValidatePhoneBinding((ConstraintLayout) rootView, close, code1, code2,
          code3, code4, code5, code6, codeLayout1, codeLayout2, codeLayout3, codeLayout4,
          codeLayout5, codeLayout6, error, loading, resendCode, resendCodeLayout, resendCodeMessage,
          retryButton, validateCode, validatePhoneErrorLayout, validatePhoneLayout,
          verifyCodeSubtitle);
    }
    // Reached only through a break; getResourceName turns the int id into its full resource name,
    // so in the example above the message ends in id/code3 instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
