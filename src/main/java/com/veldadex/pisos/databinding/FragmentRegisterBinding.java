/*
 * Holds typed references to every view of the register-screen layout, so callers reach them
 * without repeated lookups. Either inflate overload builds the view tree and hands it to bind,
 * which looks up each required child by id in a fixed order, wraps the toolbar child in its own
 * nested binding, and passes everything to the private constructor. A binding is therefore only
 * ever created with all views present, and the first absent id stops construction with an
 * exception naming it. getRoot returns the layout's top-level view, which is what a fragment would
 * return as its content.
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

public final class FragmentRegisterBinding implements ViewBinding {
  /**
   * Top-level view of the layout; bind casts whatever view it receives to RelativeLayout, so the
   * layout's root must be one.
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
   * A nested binding built from the child with id toolbar rather than the raw view, giving access
   * to that included layout's own children.
   */
  @NonNull
  public final ToolbarRegisterBinding toolbar;

  @NonNull
  public final View toolbarDivider;

  /**
   * Private so that instances come only from bind, after every argument has been looked up and
   * found non-null.
   */
  private FragmentRegisterBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout acceptContainer, @NonNull FontCheckBox comercialCommunicationsCheckbox,
      @NonNull FontTextView comercialCommunicationsSubtext,
      @NonNull FontTextView comercialCommunicationsText,
      @NonNull FontTextView comercialOffersText, @NonNull FontCheckBox commercialOffersCheckbox,
      @NonNull FontEditText email, @NonNull TextInputLayout emailInputLayout,
      @NonNull LinearLayout form, @NonNull FontEditText name,
      @NonNull TextInputLayout nameInputLayout, @NonNull FontEditText password,
      @NonNull TextInputLayout passwordInputLayout, @NonNull FontButton register,
      @NonNull ScrollView scrollview, @NonNull ToolbarRegisterBinding toolbar,
      @NonNull View toolbarDivider) {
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

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent nothing is attached, and the inflater has no container from which to
    // build layout parameters for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching is wanted: the parent still supplies
    // layout parameters, while the manual addView below does the attaching, so root stays the
    // layout's own top view rather than the parent that inflate would return with attachToRoot
    // true.
    View root = inflater.inflate(R.layout.fragment_register, parent, false);
    // Needs a non-null parent whenever attachToParent is true, since addView is otherwise called
    // on null and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // id is reassigned before each lookup and never after a success, so at any break it holds the
    // failing view's id; only a complete set of views reaches the return inside the block.
    missingId: {
      id = R.id.acceptContainer;
      // findChildViewById searches the descendants of rootView, not rootView itself; the result is
      // cast to the variable's type, so a view with this id but another class throws
      // ClassCastException instead of giving null.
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

      id = R.id.toolbar;
      // Looked up as a plain View because it is the root of an included layout, whose own children
      // are bound by the call below.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs before toolbarDivider is checked, so a failure inside the toolbar's binding surfaces
      // before a missing divider would be reported.
      ToolbarRegisterBinding binding_toolbar = ToolbarRegisterBinding.bind(toolbar);

      id = R.id.toolbar_divider;
      View toolbarDivider = ViewBindings.findChildViewById(rootView, id);
      if (toolbarDivider == null) {
        break missingId;
      }

      // Reached only when all views were found; the cast throws ClassCastException if the layout
      // root is not a RelativeLayout.
      return new FragmentRegisterBinding((RelativeLayout) rootView, acceptContainer,
          comercialCommunicationsCheckbox, comercialCommunicationsSubtext,
          comercialCommunicationsText, comercialOffersText, commercialOffersCheckbox, email,
          emailInputLayout, form, name, nameInputLayout, password, passwordInputLayout, register,
          scrollview, binding_toolbar, toolbarDivider);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // names the layout view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
