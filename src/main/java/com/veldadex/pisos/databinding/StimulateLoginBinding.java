/*
 * Binds the stimulate_login layout, a LinearLayout root with seven required children, among them a
 * close image, button containers and a register text. inflate creates the view tree without
 * attaching, optionally adds it to the parent, then bind looks up every child by id. Any missing
 * child aborts binding with a NullPointerException naming its resource, so a returned binding has
 * no null field.
 */
package com.veldadex.pisos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldadex.pisos.R;
import com.veldadex.pisos.ui.view.font.FontTextView;

public final class StimulateLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeLoginStimulate;

  @NonNull
  public final ConstraintLayout loginStimulate;

  @NonNull
  public final View loginStimulateBackground;

  @NonNull
  public final LinearLayout loginStimulateBody;

  @NonNull
  public final LinearLayout loginStimulateEmailButton;

  @NonNull
  public final LinearLayout loginStimulateGoogleButton;

  @NonNull
  public final FontTextView loginStimulateRegister;

  private StimulateLoginBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView closeLoginStimulate, @NonNull ConstraintLayout loginStimulate,
      @NonNull View loginStimulateBackground, @NonNull LinearLayout loginStimulateBody,
      @NonNull LinearLayout loginStimulateEmailButton,
      @NonNull LinearLayout loginStimulateGoogleButton,
      @NonNull FontTextView loginStimulateRegister) {
    this.rootView = rootView;
    this.closeLoginStimulate = closeLoginStimulate;
    this.loginStimulate = loginStimulate;
    this.loginStimulateBackground = loginStimulateBackground;
    this.loginStimulateBody = loginStimulateBody;
    this.loginStimulateEmailButton = loginStimulateEmailButton;
    this.loginStimulateGoogleButton = loginStimulateGoogleButton;
    this.loginStimulateRegister = loginStimulateRegister;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StimulateLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StimulateLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent so layout params resolve, while attaching is left to addView, which
    // needs parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.stimulate_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StimulateLoginBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // The labeled block lets each failed lookup jump straight to the error code below with id
    // still holding the failed id; only a fully successful pass reaches the return inside the
    // block.
    missingId: {
      // Lookups run in this order, so when several children are missing the error names the first
      // of them.
      id = R.id.closeLoginStimulate;
      ImageView closeLoginStimulate = ViewBindings.findChildViewById(rootView, id);
      if (closeLoginStimulate == null) {
        break missingId;
      }

      id = R.id.loginStimulate;
      ConstraintLayout loginStimulate = ViewBindings.findChildViewById(rootView, id);
      if (loginStimulate == null) {
        break missingId;
      }

      id = R.id.loginStimulateBackground;
      // findChildViewById is generic, so a child of the wrong class throws ClassCastException at
      // assignment instead of breaking out; typing this one as View accepts any view class.
      View loginStimulateBackground = ViewBindings.findChildViewById(rootView, id);
      if (loginStimulateBackground == null) {
        break missingId;
      }

      id = R.id.loginStimulateBody;
      LinearLayout loginStimulateBody = ViewBindings.findChildViewById(rootView, id);
      if (loginStimulateBody == null) {
        break missingId;
      }

      id = R.id.loginStimulateEmailButton;
      LinearLayout loginStimulateEmailButton = ViewBindings.findChildViewById(rootView, id);
      if (loginStimulateEmailButton == null) {
        break missingId;
      }

      id = R.id.loginStimulateGoogleButton;
      LinearLayout loginStimulateGoogleButton = ViewBindings.findChildViewById(rootView, id);
      if (loginStimulateGoogleButton == null) {
        break missingId;
      }

      id = R.id.loginStimulateRegister;
      FontTextView loginStimulateRegister = ViewBindings.findChildViewById(rootView, id);
      if (loginStimulateRegister == null) {
        break missingId;
      }

      // Only the root needs an explicit cast; it throws ClassCastException if the view passed to
      // bind is not a LinearLayout.
      return new StimulateLoginBinding((LinearLayout) rootView, closeLoginStimulate, loginStimulate,
          loginStimulateBackground, loginStimulateBody, loginStimulateEmailButton,
          loginStimulateGoogleButton, loginStimulateRegister);
    }
    // getResourceName turns the recorded int id into its full name, in the form package:id/entry,
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
