/*
 * Binds the login screen's layout to typed fields. Both inflate overloads inflate
 * R.layout.fragment_login and pass the root to bind. bind looks up each required child by id,
 * binds the included toolbar through its own binding class, and builds the object only once every
 * view is found. A missing view ends bind with a NullPointerException naming that id, so a
 * returned binding has every field set. Fields are final and set only in the private constructor,
 * so instances come only from inflate or bind.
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
import com.veldadex.pisos.ui.view.font.FontTextView;

public final class FragmentLoginBinding implements ViewBinding {
  /**
   * The top view of the layout, cast to LinearLayout in bind and exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontEditText email;

  @NonNull
  public final TextInputLayout emailInputLayout;

  @NonNull
  public final FontTextView forgetPassword;

  @NonNull
  public final LinearLayout googleSignInButton;

  @NonNull
  public final LinearLayout loginFromMessages;

  @NonNull
  public final FontTextView loginTitle;

  @NonNull
  public final FontEditText password;

  @NonNull
  public final TextInputLayout passwordInputLayout;

  @NonNull
  public final FontTextView register;

  @NonNull
  public final LinearLayout separator;

  @NonNull
  public final FontTextView separatorCenter;

  @NonNull
  public final View separatorLeft;

  @NonNull
  public final View separatorRight;

  @NonNull
  public final FontButton signInButton;

  /**
   * Not a View but the nested binding of the included toolbar layout, built in bind from the child
   * with id toolbar.
   */
  @NonNull
  public final ToolbarLoginBinding toolbar;

  @NonNull
  public final View toolbarDivider;

  /**
   * Private so instances exist only after bind has found every view; it stores the references as
   * given and checks nothing itself.
   */
  private FragmentLoginBinding(@NonNull LinearLayout rootView, @NonNull FontEditText email,
      @NonNull TextInputLayout emailInputLayout, @NonNull FontTextView forgetPassword,
      @NonNull LinearLayout googleSignInButton, @NonNull LinearLayout loginFromMessages,
      @NonNull FontTextView loginTitle, @NonNull FontEditText password,
      @NonNull TextInputLayout passwordInputLayout, @NonNull FontTextView register,
      @NonNull LinearLayout separator, @NonNull FontTextView separatorCenter,
      @NonNull View separatorLeft, @NonNull View separatorRight, @NonNull FontButton signInButton,
      @NonNull ToolbarLoginBinding toolbar, @NonNull View toolbarDivider) {
    this.rootView = rootView;
    this.email = email;
    this.emailInputLayout = emailInputLayout;
    this.forgetPassword = forgetPassword;
    this.googleSignInButton = googleSignInButton;
    this.loginFromMessages = loginFromMessages;
    this.loginTitle = loginTitle;
    this.password = password;
    this.passwordInputLayout = passwordInputLayout;
    this.register = register;
    this.separator = separator;
    this.separatorCenter = separatorCenter;
    this.separatorLeft = separatorLeft;
    this.separatorRight = separatorRight;
    this.signInButton = signInButton;
    this.toolbar = toolbar;
    this.toolbarDivider = toolbarDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the root gets no layout params from a parent and
    // is not added to any view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false and attaches by hand below. Passing parent still
    // lets the inflater build the root's layout params from it.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root has been attached, so if bind throws, the root stays in parent.
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and is reported by its id below.
    int id;
    // id always holds the id of the latest lookup, so the code after the block names exactly the
    // view that came back null. Lookups run in a fixed order, so when several views are missing,
    // only the first in this order is reported.
    missingId: {
      id = R.id.email;
      // findChildViewById returns null instead of throwing when no child has this id, which is
      // what each check below relies on.
      FontEditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.email_inputLayout;
      TextInputLayout emailInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailInputLayout == null) {
        break missingId;
      }

      id = R.id.forget_password;
      FontTextView forgetPassword = ViewBindings.findChildViewById(rootView, id);
      if (forgetPassword == null) {
        break missingId;
      }

      id = R.id.google_sign_in_button;
      LinearLayout googleSignInButton = ViewBindings.findChildViewById(rootView, id);
      if (googleSignInButton == null) {
        break missingId;
      }

      id = R.id.login_from_messages;
      LinearLayout loginFromMessages = ViewBindings.findChildViewById(rootView, id);
      if (loginFromMessages == null) {
        break missingId;
      }

      id = R.id.login_title;
      FontTextView loginTitle = ViewBindings.findChildViewById(rootView, id);
      if (loginTitle == null) {
        break missingId;
      }

      id = R.id.password;
      FontEditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.password_inputLayout;
      TextInputLayout passwordInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordInputLayout == null) {
        break missingId;
      }

      id = R.id.register;
      FontTextView register = ViewBindings.findChildViewById(rootView, id);
      if (register == null) {
        break missingId;
      }

      id = R.id.separator;
      LinearLayout separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.separatorCenter;
      FontTextView separatorCenter = ViewBindings.findChildViewById(rootView, id);
      if (separatorCenter == null) {
        break missingId;
      }

      id = R.id.separatorLeft;
      View separatorLeft = ViewBindings.findChildViewById(rootView, id);
      if (separatorLeft == null) {
        break missingId;
      }

      id = R.id.separatorRight;
      View separatorRight = ViewBindings.findChildViewById(rootView, id);
      if (separatorRight == null) {
        break missingId;
      }

      id = R.id.sign_in_button;
      FontButton signInButton = ViewBindings.findChildViewById(rootView, id);
      if (signInButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The included layout is bound as soon as its view is found. If ToolbarLoginBinding.bind
      // fails, its exception propagates before toolbar_divider is checked.
      ToolbarLoginBinding binding_toolbar = ToolbarLoginBinding.bind(toolbar);

      id = R.id.toolbar_divider;
      View toolbarDivider = ViewBindings.findChildViewById(rootView, id);
      if (toolbarDivider == null) {
        break missingId;
      }

      // Casts the root to LinearLayout. A layout whose top view has another type would throw
      // ClassCastException here, even with every child found.
      return new FragmentLoginBinding((LinearLayout) rootView, email, emailInputLayout,
          forgetPassword, googleSignInButton, loginFromMessages, loginTitle, password,
          passwordInputLayout, register, separator, separatorCenter, separatorLeft, separatorRight,
          signInButton, binding_toolbar, toolbarDivider);
    }
    // Turns the numeric id into its resource name, so the message names the view instead of giving
    // a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a plain NullPointerException, not a custom type, when the layout lacks a
    // required view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
