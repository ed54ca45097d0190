/*
 * Connects RememberUserPasswordFragment's fields and its back-button click to views in the
 * inflated layout for ButterKnife. The constructor looks up each required view by id, checks its
 * type, assigns it to the fragment and installs the click handler. unbind reverses every step,
 * nulling the fields and removing the listener, and may run only once.
 */
package com.veldadex.pisos.ui.rememberPassword;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.veldadex.pisos.R;
import com.veldadex.pisos.ui.view.font.FontEditText;

public class RememberUserPasswordFragment_ViewBinding implements Unbinder {
  private RememberUserPasswordFragment target;

  /**
   * Kept so unbind can detach the click listener it installed.
   */
  private View view2131363454;

  @UiThread
  public RememberUserPasswordFragment_ViewBinding(final RememberUserPasswordFragment target, View source) {
    this.target = target;

    View view;
    // Throws with this description if the layout lacks the id.
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'onToolbarBackImageClicked'");
    target.toolbar_back = Utils.castView(view, R.id.toolbar_back, "field 'toolbar_back'", ImageView.class);
    view2131363454 = view;
    // Debouncing drops rapid repeat taps so the handler runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onToolbarBackImageClicked();
      }
    });
    target.email_inputLayout = Utils.findRequiredViewAsType(source, R.id.email_inputLayout, "field 'email_inputLayout'", TextInputLayout.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", FontEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RememberUserPasswordFragment target = this.target;
    // A second unbind throws because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar_back = null;
    target.email_inputLayout = null;
    target.email = null;

    view2131363454.setOnClickListener(null);
    view2131363454 = null;
  }
}
