/*
 * Binds the views of an alert form (a close icon, a mail input, several info text views and a save
 * button) to fields of a PostFavoriteAlertActivity and wires two click handlers back to it. The
 * constructor looks up each view by id in a source view, checks its type, assigns it to the
 * target, and keeps the two clickable views so unbind can later detach their listeners. Unbind
 * must run at most once per binding; it clears every field it set.
 */
package com.veldadex.pisos.ui.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.veldadex.pisos.R;
import com.veldadex.pisos.ui.view.font.FontTextView;

public class PostFavoriteAlertActivity_ViewBinding implements Unbinder {
  private PostFavoriteAlertActivity target;

  private View closeView;

  private View saveAlertView;

  @UiThread
  public PostFavoriteAlertActivity_ViewBinding(PostFavoriteAlertActivity target) {
    // Searches the whole window's decor view, so the activity's layout must already be set or the
    // required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PostFavoriteAlertActivity_ViewBinding(final PostFavoriteAlertActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string only feeds the exception message thrown when the id is absent.
    view = Utils.findRequiredView(source, R.id.close, "field 'close' and method 'onCloseClicked'");
    target.close = Utils.castView(view, R.id.close, "field 'close'", ImageView.class);
    // Kept only so unbind can remove this listener.
    closeView = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseClicked();
      }
    });
    target.mailLayout = Utils.findRequiredViewAsType(source, R.id.mail_inputLayout, "field 'mailLayout'", TextInputLayout.class);
    target.mail = Utils.findRequiredViewAsType(source, R.id.mail, "field 'mail'", TextInputEditText.class);
    target.alertTitle = Utils.findRequiredViewAsType(source, R.id.alertTitle, "field 'alertTitle'", FontTextView.class);
    target.alertPriceInfo = Utils.findRequiredViewAsType(source, R.id.alertPriceInfo, "field 'alertPriceInfo'", FontTextView.class);
    target.alertRoomsInfo = Utils.findRequiredViewAsType(source, R.id.alertRoomsInfo, "field 'alertRoomsInfo'", FontTextView.class);
    target.alertBathsInfo = Utils.findRequiredViewAsType(source, R.id.alertBathsInfo, "field 'alertBathsInfo'", FontTextView.class);
    target.alertSurfaceInfo = Utils.findRequiredViewAsType(source, R.id.alertSurfaceInfo, "field 'alertSurfaceInfo'", FontTextView.class);
    target.alertFeaturesInfo = Utils.findRequiredViewAsType(source, R.id.alertFeaturesInfo, "field 'alertFeaturesInfo'", FontTextView.class);
    // No field is assigned for this view; it exists here only for its click handler.
    view = Utils.findRequiredView(source, R.id.saveAlert, "method 'onSaveAlertClicked'");
    saveAlertView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSaveAlertClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PostFavoriteAlertActivity target = this.target;
    // A second unbind call fails here because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.close = null;
    target.mailLayout = null;
    target.mail = null;
    target.alertTitle = null;
    target.alertPriceInfo = null;
    target.alertRoomsInfo = null;
    target.alertBathsInfo = null;
    target.alertSurfaceInfo = null;
    target.alertFeaturesInfo = null;

    // Detaching the listeners drops the anonymous classes' references to the activity.
    closeView.setOnClickListener(null);
    closeView = null;
    saveAlertView.setOnClickListener(null);
    saveAlertView = null;
  }
}
