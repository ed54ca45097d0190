/*
 * Maps the user registration layout, rooted in a RelativeLayout, to typed fields for its name,
 * email and password inputs, their input layouts, two consent checkboxes with their texts, the
 * register button and the scroll container. Inflate creates the tree and defers to bind. Bind
 * looks up seventeen descendants in a fixed order, binds the included toolbar through
 * ToolbarRegisterBinding, and only then builds the instance. The first missing view raises a
 * NullPointerException carrying its resource name, so every field of a returned binding is
 * non-null.
 */
package com.veldadex.pisos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.veldadex.pisos.R;
import com.veldadex.pisos.ui.view.font.FontButton;
import com.veldadex.pisos.ui.view.font.FontCheckBox;
import com.veldadex.pisos.ui.view.font.FontEditText;
import com.veldadex.pisos.ui.view.font.FontTextView;

public final class FragmentUserRegisterBinding implements ViewBinding {
  /**
   * Private layout root, exposed through getRoot typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout acceptContainer;

  @NonNull
  public final FontCheckBox comercialCommunicationsCheckbox;

  @NonNull
  public final FontTextView comercialCommunicationsSubtext;

  @NonNull
  public final FontTextView comercialCommunicationsText;

  @NonNull
  public final FontTextView comercialOffersText;

  @NonNull
  public final FontCheckBox commercialOffersCheckbox;

  /**
   * The edit field and its input layout below are found by two separate ids and stored as two
   * independent references.
   */
  @NonNull
  public final FontEditText email;

  @NonNull
  public final TextInputLayout emailInputLayout;

  @NonNull
  public final LinearLayout form;

  @NonNull
  public final FontEditText name;

  @NonNull
  public final TextInputLayout nameInputLayout;

  @NonNull
  public final FontEditText password;

  @NonNull
  public final TextInputLayout passwordInputLayout;

  @NonNull
  public final FontButton register;

  @NonNull
  public final ScrollView scrollview;

  /**
   * Nested binding for the included toolbar layout, giving typed access to its own children.
   */
  @NonNull
  public final ToolbarRegisterBinding toolbar;

  /**
   * Typed as plain View, so any view class with this id satisfies bind.
   */
  @NonNull
  public final View toolbarDivider;

  /**
   * Private, so bind is the only way to create an instance. It receives only references that bind
   * has already checked.
   */
  private FragmentUserRegisterBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout acceptContainer,
      @NonNull FontCheckBox comercialCommunicationsCheckbox,
      @NonNull FontTextView comercialCommunicationsSubtext,
      @NonNull FontTextView comercialCommunicationsText,
      @NonNull FontTextView comercialOffersText,
      @NonNull FontCheckBox commercialOffersCheckbox, @NonNull FontEditText email,
      @NonNull TextInputLayout emailInputLayout, @NonNull LinearLayout form,
      @NonNull FontEditText name, @NonNull TextInputLayout nameInputLayout,
      @NonNull FontEditText password, @NonNull TextInputLayout passwordInputLayout,
      @NonNull FontButton register, @NonNull ScrollView scrollview,
      @NonNull ToolbarRegisterBinding toolbar, @NonNull View toolbarDivider) {
    this.rootView = rootView;
    this.acceptContainer = acceptContainer;
    this.comercialCommunicationsCheckbox = comercialCommunicationsCheckbox;
    this.comercialCommunicationsSubtext = comercialCommunicationsSubtext;
    this.comercialCommunicationsText = comercialCommunicationsText;
    this.comercialOffersText = comercialOffersText;
    this.commercialOffersCheckbox = commercialOffersCheckbox;
    this.email = email;
    this.emailInputLayout = emailInputLayout;
    this.form = form;
    this.name = name;
    this.nameInputLayout = nameInputLayout;
    this.password = password;
    this.passwordInputLayout = passwordInputLayout;
    this.register = register;
    this.scrollview = scrollview;
    this.toolbar = toolbar;
    this.toolbarDivider = toolbarDivider;
  }

  /**
   * Returns the stored root on every call, with the return type narrowed from View to
   * RelativeLayout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Builds a tree with no parent. Layout parameters come only when the caller later adds the root
   * somewhere.
   */
  @NonNull
  public static FragmentUserRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent requires a non-null parent, since addView is called on it directly.
   */
  @NonNull
  public static FragmentUserRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root itself instead of parent, so bind gets
    // the right view. A supplied parent still shapes the root's layout parameters.
    View root = inflater.inflate(R.layout.fragment_user_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Takes any view tree with a RelativeLayout root and these descendant ids. The lookups stop at
   * the first one that fails.
   */
  @NonNull
  public static FragmentUserRegisterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Completes only by returning from inside. Any break sends control to the exception code after
    // the block.
    missingId: {
      // Order follows the field names, which is why comercialOffersText is checked before
      // commercialOffersCheckbox: "comercial" sorts ahead of "commercial". If both were missing,
      // the error would name comercial_offers_text.
      id = R.id.acceptContainer;
      LinearLayout acceptContainer = ViewBindings.findChildViewById(rootView, id);
      if (acceptContainer == null) {
        break missingId;
      }

      id = R.id.comercial_communications_checkbox;
      FontCheckBox comercialCommunicationsCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (comercialCommunicationsCheckbox == null) {
        break missingId;
      }

      id = R.id.comercial_communications_subtext;
      FontTextView comercialCommunicationsSubtext = ViewBindings.findChildViewById(rootView, id);
      if (comercialCommunicationsSubtext == null) {
        break missingId;
      }

      id = R.id.comercial_communications_text;
      FontTextView comercialCommunicationsText = ViewBindings.findChildViewById(rootView, id);
      if (comercialCommunicationsText == null) {
        break missingId;
      }

      id = R.id.comercial_offers_text;
      FontTextView comercialOffersText = ViewBindings.findChildViewById(rootView, id);
      if (comercialOffersText == null) {
        break missingId;
      }

      id = R.id.commercialOffers_checkbox;
      FontCheckBox commercialOffersCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (commercialOffersCheckbox == null) {
        break missingId;
      }

      id = R.id.email;
      FontEditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.emailInputLayout;
      TextInputLayout emailInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailInputLayout == null) {
        break missingId;
      }

      id = R.id.form;
      LinearLayout form = ViewBindings.findChildViewById(rootView, id);
      if (form == null) {
        break missingId;
      }

      id = R.id.name;
      FontEditText name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.nameInputLayout;
      TextInputLayout nameInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameInputLayout == null) {
        break missingId;
      }

      id = R.id.password;
      FontEditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.passwordInputLayout;
      TextInputLayout passwordInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordInputLayout == null) {
        break missingId;
      }

      id = R.id.register;
      FontButton register = ViewBindings.findChildViewById(rootView, id);
      if (register == null) {
        break missingId;
      }

      id = R.id.scrollview;
      ScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      // The include is found as a View first, so an absent toolbar fails with the toolbar id.
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Resolves the toolbar's inner views. A missing inner view throws from inside this call
      // under its own id.
      ToolbarRegisterBinding binding_toolbar = ToolbarRegisterBinding.bind(toolbar);

      id = R.id.toolbar_divider;
      View toolbarDivider = ViewBindings.findChildViewById(rootView, id);
      if (toolbarDivider == null) {
        break missingId;
      }

      // Reached after all seventeen lookups succeed. The cast throws ClassCastException when the
      // root is not a RelativeLayout.
      return new FragmentUserRegisterBinding((RelativeLayout) rootView, acceptContainer,
          comercialCommunicationsCheckbox, comercialCommunicationsSubtext,
          comercialCommunicationsText, comercialOffersText, commercialOffersCheckbox, email,
          emailInputLayout, form, name, nameInputLayout, password, passwordInputLayout, register,
          scrollview, binding_toolbar, toolbarDivider);
    }
    // Looks up the full package:type/entry name of the failing id so the message identifies the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
