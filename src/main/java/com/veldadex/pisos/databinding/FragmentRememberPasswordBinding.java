/*
 * Binds the remember-password layout: typed references to its email field and the input layout
 * around it, the submit button, a nested toolbar binding and a divider. inflate builds the view
 * tree and defers to bind, which looks up the five required children in order and builds the
 * instance only if all exist; otherwise it throws naming the first absent id. getRoot returns the
 * LinearLayout at the top of the layout.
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

import com.google.android.material.textfield.TextInputLayout;
import com.veldadex.pisos.R;
import com.veldadex.pisos.ui.view.font.FontButton;
import com.veldadex.pisos.ui.view.font.FontEditText;

public final class FragmentRememberPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontEditText email;

  @NonNull
  public final TextInputLayout emailInputLayout;

  @NonNull
  public final FontButton rememberPassword;

  @NonNull
  public final ToolbarRememberPasswordBinding toolbar;

  @NonNull
  public final View toolbarDivider;

  private FragmentRememberPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull FontEditText email, @NonNull TextInputLayout emailInputLayout,
      @NonNull FontButton rememberPassword, @NonNull ToolbarRememberPasswordBinding toolbar,
      @NonNull View toolbarDivider) {
    this.rootView = rootView;
    this.email = email;
    this.emailInputLayout = emailInputLayout;
    this.rememberPassword = rememberPassword;
    this.toolbar = toolbar;
    this.toolbarDivider = toolbarDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRememberPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRememberPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the binding's root is the inflated LinearLayout itself;
    // attaching is done by addView, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_remember_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRememberPasswordBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // Each lookup sets id first, so a break leaves the failing id for the message built after the
    // block.
    missingId: {
      id = R.id.email;
      FontEditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      // The wrapper is found under id email_inputLayout, unlike the register layout's
      // emailInputLayout, so the two layouts' ids are not interchangeable.
      id = R.id.email_inputLayout;
      TextInputLayout emailInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailInputLayout == null) {
        break missingId;
      }

      id = R.id.remember_password;
      FontButton rememberPassword = ViewBindings.findChildViewById(rootView, id);
      if (rememberPassword == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar child gets its own nested binding, whose lookups run before the divider is
      // checked.
      ToolbarRememberPasswordBinding binding_toolbar = ToolbarRememberPasswordBinding.bind(toolbar);

      id = R.id.toolbar_divider;
      View toolbarDivider = ViewBindings.findChildViewById(rootView, id);
      if (toolbarDivider == null) {
        break missingId;
      }

      // rootView must be a LinearLayout or this cast throws ClassCastException, even though every
      // lookup succeeded.
      return new FragmentRememberPasswordBinding((LinearLayout) rootView, email, emailInputLayout,
          rememberPassword, binding_toolbar, toolbarDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
