/*
 * Holds typed references to every view of the contact-info layout used when publishing a property,
 * so callers reach the name, email, phone field, expert switch and phone-validation controls
 * without repeated lookups. A caller either inflates the layout through inflate, which always ends
 * in bind, or passes an already inflated root to bind directly. bind resolves each child by id and
 * fails fast on the first id it cannot find. Because the constructor is private and only bind
 * calls it after every check, a built binding has every field non-null. getRoot hands back the
 * layout's root RelativeLayout.
 */
package com.veldadex.pisos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.veldadex.pisos.R;
import com.veldadex.pisos.ui.view.font.FontButton;
import com.veldadex.pisos.ui.view.font.FontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentPublishYourPropertyLayoutContactInfoBinding implements ViewBinding {
  /**
   * The inflated root; bind passes this same object for onboardingFragmentBg as well.
   */
  private final RelativeLayout rootView;

  public final FontTextView expertInfo;

  public final ConstraintLayout expertLayout;

  public final MaterialSwitch expertSwitch;

  public final FontTextView expertTitle;

  /**
   * Not looked up as a child: it is the root view itself, so this field and getRoot return the
   * same object.
   */
  public final RelativeLayout onboardingFragmentBg;

  public final ScrollView scrollview;

  public final FontTextView title;

  public final FontTextView userEmail;

  public final FontTextView userName;

  public final TextInputEditText userPhone;

  public final TextInputLayout userPhoneLayout;

  public final FontButton validatePhone;

  public final FontTextView validatePhoneInfo;

  public final ConstraintLayout validatePhoneLayout;

  public final FontTextView validateTitle;

  private FragmentPublishYourPropertyLayoutContactInfoBinding(RelativeLayout rootView, FontTextView expertInfo, ConstraintLayout expertLayout, MaterialSwitch expertSwitch, FontTextView expertTitle, RelativeLayout onboardingFragmentBg, ScrollView scrollview, FontTextView title, FontTextView userEmail, FontTextView userName, TextInputEditText userPhone, TextInputLayout userPhoneLayout, FontButton validatePhone, FontTextView validatePhoneInfo, ConstraintLayout validatePhoneLayout, FontTextView validateTitle) {
    this.rootView = rootView;
    this.expertInfo = expertInfo;
    this.expertLayout = expertLayout;
    this.expertSwitch = expertSwitch;
    this.expertTitle = expertTitle;
    this.onboardingFragmentBg = onboardingFragmentBg;
    this.scrollview = scrollview;
    this.title = title;
    this.userEmail = userEmail;
    this.userName = userName;
    this.userPhone = userPhone;
    this.userPhoneLayout = userPhoneLayout;
    this.validatePhone = validatePhone;
    this.validatePhoneInfo = validatePhoneInfo;
    this.validatePhoneLayout = validatePhoneLayout;
    this.validateTitle = validateTitle;
  }

  /**
   * Looks up each child in a fixed order and stores its id in i just before the lookup. When a
   * lookup returns null, i still names that view, and the nested ifs fall through to the throw.
   * For example, if every view up to userName is found but userPhone is absent, i holds
   * R.id.userPhone and the message carries that id's resource name.
   */
  public static FragmentPublishYourPropertyLayoutContactInfoBinding bind(View view) {
    int i = R.id.expertInfo;
    FontTextView expertInfo = (FontTextView)ViewBindings.findChildViewById(view, R.id.expertInfo);
    if (expertInfo != null) {
      i = R.id.expertLayout;
      ConstraintLayout expertLayout = (ConstraintLayout)ViewBindings.findChildViewById(view, R.id.expertLayout);
      if (expertLayout != null) {
        i = R.id.expertSwitch;
        MaterialSwitch expertSwitch = (MaterialSwitch)ViewBindings.findChildViewById(view, R.id.expertSwitch);
        if (expertSwitch != null) {
          i = R.id.expertTitle;
          FontTextView expertTitle = (FontTextView)ViewBindings.findChildViewById(view, R.id.expertTitle);
          if (expertTitle != null) {
            // The root is cast without a check, so binding a layout whose root is not a
            // RelativeLayout fails here with ClassCastException.
            RelativeLayout relativeLayout = (RelativeLayout)view;
            i = R.id.scrollview;
            ScrollView scrollView = (ScrollView)ViewBindings.findChildViewById(view, R.id.scrollview);
            if (scrollView != null) {
              i = R.id.title;
              FontTextView title = (FontTextView)ViewBindings.findChildViewById(view, R.id.title);
              if (title != null) {
                i = R.id.userEmail;
                FontTextView userEmail = (FontTextView)ViewBindings.findChildViewById(view, R.id.userEmail);
                if (userEmail != null) {
                  i = R.id.userName;
                  FontTextView userName = (FontTextView)ViewBindings.findChildViewById(view, R.id.userName);
                  if (userName != null) {
                    i = R.id.userPhone;
                    TextInputEditText userPhone = (TextInputEditText)ViewBindings.findChildViewById(view, R.id.userPhone);
                    if (userPhone != null) {
                      i = R.id.userPhoneLayout;
                      TextInputLayout userPhoneLayout = (TextInputLayout)ViewBindings.findChildViewById(view, R.id.userPhoneLayout);
                      if (userPhoneLayout != null) {
                        i = R.id.validatePhone;
                        FontButton validatePhone = (FontButton)ViewBindings.findChildViewById(view, R.id.validatePhone);
                        if (validatePhone != null) {
                          i = R.id.validatePhoneInfo;
                          FontTextView validatePhoneInfo = (FontTextView)ViewBindings.findChildViewById(view, R.id.validatePhoneInfo);
                          if (validatePhoneInfo != null) {
                            i = R.id.validatePhoneLayout;
                            ConstraintLayout validatePhoneLayout = (ConstraintLayout)ViewBindings.findChildViewById(view, R.id.validatePhoneLayout);
                            if (validatePhoneLayout != null) {
                              i = R.id.validateTitle;
                              FontTextView validateTitle = (FontTextView)ViewBindings.findChildViewById(view, R.id.validateTitle);
                              if (validateTitle != null)
                                return new FragmentPublishYourPropertyLayoutContactInfoBinding(relativeLayout, expertInfo, expertLayout, expertSwitch, expertTitle, relativeLayout, scrollView, title, userEmail, userName, userPhone, userPhoneLayout, validatePhone, validatePhoneInfo, validatePhoneLayout, validateTitle);
                            } 
                          } 
                        } 
                      } 
                    } 
                  } 
                } 
              } 
            } 
          } 
        } 
      } 
    } 
    // Reached only when some lookup returned null; getResourceName turns the numeric id into a
    // readable name for the message.
    String str = view.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(str));
  }

  public static FragmentPublishYourPropertyLayoutContactInfoBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent, so the XML root's layout parameters are not resolved against any
    // parent.
    return inflate(inflater, null, false);
  }

  public static FragmentPublishYourPropertyLayoutContactInfoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so the returned view is the layout's own root rather
    // than the parent; attaching is then done by hand so bind receives the right view.
    View view = inflater.inflate(R.layout.fragment_publish_your_property_layout_contact_info, parent, false);
    // With attachToParent true and a null parent, addView throws NullPointerException.
    if (attachToParent)
      parent.addView(view); 
    return bind(view);
  }

  public RelativeLayout getRoot() {
    return this.rootView;
  }
}
