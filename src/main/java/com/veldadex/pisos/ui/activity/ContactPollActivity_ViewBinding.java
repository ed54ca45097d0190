/*
 * Connects ContactPollActivity's annotated fields and click methods to its views. The constructor
 * finds each required view in source, which defaults to the window's decor view, casts it to the
 * field's type, and gives send and toolbarClose a debouncing listener that calls the activity's
 * handler. unbind reverses this. The two clicked views are kept in fields so unbind can still
 * remove their listeners after the activity's fields have been nulled.
 */
package com.veldadex.pisos.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veldadex.pisos.R;
import com.veldadex.pisos.ui.view.font.FontEditText;
import com.veldadex.pisos.ui.view.font.FontTextView;

public class ContactPollActivity_ViewBinding implements Unbinder {
  private ContactPollActivity target;

  private View sendView;

  private View toolbarCloseView;

  @UiThread
  public ContactPollActivity_ViewBinding(ContactPollActivity target) {
    // The decor view spans the whole window, so the views installed by setContentView are found
    // under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContactPollActivity_ViewBinding(final ContactPollActivity target, View source) {
    this.target = target;

    View view;
    target.other = Utils.findRequiredViewAsType(source, R.id.other, "field 'other'", FontEditText.class);
    // findRequiredView throws with this description if the id is absent, and castView checks the
    // type separately so the untyped view can be kept for its listener.
    view = Utils.findRequiredView(source, R.id.send, "field 'send' and method 'onSendClicked'");
    target.send = Utils.castView(view, R.id.send, "field 'send'", Button.class);
    sendView = view;
    // DebouncingOnClickListener drops clicks arriving in rapid succession, so repeated taps do not
    // each start a send.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbarClose, "field 'toolbarClose' and method 'onToolbarCloseClicked'");
    target.toolbarClose = Utils.castView(view, R.id.toolbarClose, "field 'toolbarClose'", ImageView.class);
    toolbarCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onToolbarCloseClicked();
      }
    });
    target.ask = Utils.findRequiredViewAsType(source, R.id.ask, "field 'ask'", FontTextView.class);
    target.answers = Utils.findRequiredViewAsType(source, R.id.answers, "field 'answers'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactPollActivity target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.other = null;
    target.send = null;
    target.toolbarClose = null;
    target.ask = null;
    target.answers = null;

    // Removing the listeners stops the views from keeping the activity reachable through the
    // anonymous listeners that captured target.
    sendView.setOnClickListener(null);
    sendView = null;
    toolbarCloseView.setOnClickListener(null);
    toolbarCloseView = null;
  }
}
