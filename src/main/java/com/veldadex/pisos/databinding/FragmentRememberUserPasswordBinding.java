/*
 * Holds typed references to the views of the fragment_remember_user_password layout, whose root is
 * a LinearLayout. The inflate overloads build that layout without attaching it, add it to a parent
 * only when asked, then pass the root to bind. bind looks up each required child by ID and either
 * builds the holder or throws, naming the first ID it could not find. The toolbar child is wrapped
 * in its own ToolbarRememberPasswordBinding, so its inner views are reached through one field.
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

public final class FragmentRememberUserPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontEditText email;

  @NonNull
  public final TextInputLayout emailInputLayout;

  @NonNull
  public final FontButton rememberPassword;

  /**
   * Nested binding over the toolbar view rather than the raw view, so callers reach the toolbar's
   * own children through it.
   */
  @NonNull
  public final ToolbarRememberPasswordBinding toolbar;

  @NonNull
  public final View toolbarDivider;

  private FragmentRememberUserPasswordBinding(@NonNull LinearLayout rootView,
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
  public static FragmentRememberUserPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the inflated root gets no layout params from a parent and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRememberUserPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attaching, so the single addView below does the attaching; when
    // attachToParent is true, parent must not be null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_remember_user_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRememberUserPasswordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its ID in id before the null check, so a break leaves id holding the
    // first missing view's ID. The order of lookups therefore decides which ID the exception
    // reports when several views are absent.
    missingId: {
      id = R.id.email;
      FontEditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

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
      // The nested bind runs its own lookups and may throw first if the toolbar's inner views are
      // missing.
      ToolbarRememberPasswordBinding binding_toolbar = ToolbarRememberPasswordBinding.bind(toolbar);

      id = R.id.toolbar_divider;
      View toolbarDivider = ViewBindings.findChildViewById(rootView, id);
      if (toolbarDivider == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type raises
      // ClassCastException here.
      return new FragmentRememberUserPasswordBinding((LinearLayout) rootView, email,
          emailInputLayout, rememberPassword, binding_toolbar, toolbarDivider);
    }
    // getResourceName gives the full "package:type/entry" name, which is clearer in the message
    // than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
