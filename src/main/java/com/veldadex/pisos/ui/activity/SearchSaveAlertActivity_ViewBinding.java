/*
 * Connects SearchSaveAlertActivity's view fields and click handlers to views in its layout, and
 * later disconnects them. The constructor finds each view under the source root, writes it into
 * the activity's field, and wires three clickable views to the activity's handler methods. Unbind
 * reverses this by clearing the fields and removing the listeners. The binder holds the target
 * only until unbind, which may run once.
 */
package com.veldadex.pisos.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.veldadex.pisos.R;
import com.veldadex.pisos.ui.view.font.FontTextView;

public final class SearchSaveAlertActivity_ViewBinding implements Unbinder {
  private SearchSaveAlertActivity target;

  /**
   * Kept only so unbind can remove the click listeners set in the constructor.
   */
  private View view7f0a0120;

  private View view7f0a0325;

  private View view7f0a0552;

  @UiThread
  public SearchSaveAlertActivity_ViewBinding(SearchSaveAlertActivity target) {
    // For an activity, the window's decor view is the search root, so views anywhere in its
    // content are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchSaveAlertActivity_ViewBinding(final SearchSaveAlertActivity target, View source) {
    this.target = target;

    View view;
    // A missing close view throws at once, naming the handler in the message. The optional lookups
    // below instead leave the field null when the view is absent.
    view = Utils.findRequiredView(source, R.id.close, "method 'onCloseClicked'");
    target.close = Utils.castView(view, R.id.close, "field 'close'", ImageView.class);
    view7f0a0120 = view;
    // The debouncing listener drops further clicks until a posted re-enable runs on the main
    // thread, so a quick double tap reaches onCloseClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClicked();
      }
    });
    target.mail = Utils.findOptionalViewAsType(source, R.id.mail, "field 'mail'", TextInputEditText.class);
    target.mail_inputLayout = Utils.findOptionalViewAsType(source, R.id.mail_inputLayout, "field 'mail_inputLayout'", TextInputLayout.class);
    target.alertTitle = Utils.findOptionalViewAsType(source, R.id.alertTitle, "field 'alertTitle'", FontTextView.class);
    target.alertPriceInfo = Utils.findOptionalViewAsType(source, R.id.alertPriceInfo, "field 'alertPriceInfo'", FontTextView.class);
    target.alertSurfaceInfo = Utils.findOptionalViewAsType(source, R.id.alertSurfaceInfo, "field 'alertSurfaceInfo'", FontTextView.class);
    target.alertBathsInfo = Utils.findOptionalViewAsType(source, R.id.alertBathsInfo, "field 'alertBathsInfo'", FontTextView.class);
    target.alertRoomsInfo = Utils.findOptionalViewAsType(source, R.id.alertRoomsInfo, "field 'alertRoomsInfo'", FontTextView.class);
    target.alertFeaturesInfo = Utils.findOptionalViewAsType(source, R.id.alertFeaturesInfo, "field 'alertFeaturesInfo'", FontTextView.class);
    target.similarSearch = Utils.findOptionalViewAsType(source, R.id.similar_search, "field 'similarSearch'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.manageSearches, "method 'onManageSearchesClicked'");
    target.manageSearches = Utils.castView(view, R.id.manageSearches, "field 'manageSearches'", FontTextView.class);
    view7f0a0325 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onManageSearchesClicked();
      }
    });
    // saveAlert gets no field on the activity. It is only wired to onSaveAlertClicked, which
    // receives the clicked view.
    view = Utils.findRequiredView(source, R.id.saveAlert, "method 'onSaveAlertClicked'");
    view7f0a0552 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveAlertClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SearchSaveAlertActivity target = this.target;
    // Clearing target first makes a second unbind fail here instead of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.close = null;
    target.mail = null;
    target.mail_inputLayout = null;
    target.alertTitle = null;
    target.alertPriceInfo = null;
    target.alertSurfaceInfo = null;
    target.alertBathsInfo = null;
    target.alertRoomsInfo = null;
    target.alertFeaturesInfo = null;
    target.similarSearch = null;
    target.manageSearches = null;

    // Each anonymous listener captures the activity, so removing them keeps the activity from
    // staying reachable through these views.
    view7f0a0120.setOnClickListener(null);
    view7f0a0120 = null;
    view7f0a0325.setOnClickListener(null);
    view7f0a0325 = null;
    view7f0a0552.setOnClickListener(null);
    view7f0a0552 = null;
  }
}
