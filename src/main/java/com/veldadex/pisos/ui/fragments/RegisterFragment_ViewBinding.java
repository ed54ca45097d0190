/*
 * Binds RegisterFragment's annotated fields to views found by id in the inflated layout, and
 * installs debounced click listeners that call the fragment's two click methods. The constructor
 * runs when ButterKnife.bind is called in onCreateView. unbind reverses the binding by nulling
 * every field and detaching both listeners, and it may run only once per binding.
 */
package com.veldadex.pisos.ui.fragments;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.veldadex.pisos.R;
import com.veldadex.pisos.ui.view.font.FontCheckBox;
import com.veldadex.pisos.ui.view.font.FontEditText;

public class RegisterFragment_ViewBinding implements Unbinder {
  private RegisterFragment target;

  /**
   * Kept so that unbind can remove the click listener from the communications text view.
   */
  private View view2131362106;

  /**
   * Kept so that unbind can remove the click listener from the toolbar back view.
   */
  private View view2131363454;

  @UiThread
  public RegisterFragment_ViewBinding(final RegisterFragment target, View source) {
    this.target = target;

    View view;
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'mScrollView'", ScrollView.class);
    target.mComercialCommunicationsCheckbox = Utils.findRequiredViewAsType(source, R.id.comercial_communications_checkbox, "field 'mComercialCommunicationsCheckbox'", FontCheckBox.class);
    target.mCommercialOffersCheckbox = Utils.findRequiredViewAsType(source, R.id.commercialOffers_checkbox, "field 'mCommercialOffersCheckbox'", FontCheckBox.class);
    // This id carries both a field and a click method, so the view is found once, cast for the
    // field and reused for the listener. The description string names both for the error raised
    // when the view is missing.
    view = Utils.findRequiredView(source, R.id.comercial_communications_text, "field 'comercial_communications_text' and method 'oncomercial_communications_textClicked'");
    target.comercial_communications_text = Utils.castView(view, R.id.comercial_communications_text, "field 'comercial_communications_text'", TextView.class);
    view2131362106 = view;
    // The debouncing listener drops rapid repeated taps before forwarding the click to the
    // fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncomercial_communications_textClicked();
      }
    });
    target.comercial_communications_subtext = Utils.findRequiredViewAsType(source, R.id.comercial_communications_subtext, "field 'comercial_communications_subtext'", TextView.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", FontEditText.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", FontEditText.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", FontEditText.class);
    target.nameInputLayout = Utils.findRequiredViewAsType(source, R.id.nameInputLayout, "field 'nameInputLayout'", TextInputLayout.class);
    target.emailInputLayout = Utils.findRequiredViewAsType(source, R.id.emailInputLayout, "field 'emailInputLayout'", TextInputLayout.class);
    target.passworInputLayout = Utils.findRequiredViewAsType(source, R.id.passwordInputLayout, "field 'passworInputLayout'", TextInputLayout.class);
    // toolbar_back is bound only to a click method, so no field is assigned.
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'onToolbarBackImageClicked'");
    view2131363454 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onToolbarBackImageClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterFragment target = this.target;
    // A second call throws instead of passing, because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mScrollView = null;
    target.mComercialCommunicationsCheckbox = null;
    target.mCommercialOffersCheckbox = null;
    target.comercial_communications_text = null;
    target.comercial_communications_subtext = null;
    target.email = null;
    target.name = null;
    target.password = null;
    target.nameInputLayout = null;
    target.emailInputLayout = null;
    target.passworInputLayout = null;

    // Detaching the listeners stops them from holding on to the fragment after unbind.
    view2131362106.setOnClickListener(null);
    view2131362106 = null;
    view2131363454.setOnClickListener(null);
    view2131363454 = null;
  }
}
