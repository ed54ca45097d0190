/*
 * Connects MultiContactActivity's annotated fields and click methods to views in its layout, and
 * removes those connections again. The constructor looks up each required view by id, stores it in
 * the target's field, and sets listeners that call the target's list item, toolbar back and
 * contact-all methods. It also keeps the views that got listeners so unbind can clear them and
 * null out the target's fields.
 */
package com.veldadex.pisos.ui.contact;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veldadex.pisos.R;
import com.veldadex.pisos.ui.view.font.FontTextView;

/**
 * One instance serves one target; after unbind it can't be reused.
 */
public class MultiContactActivity_ViewBinding implements Unbinder {
  private MultiContactActivity target;

  /**
   * Views kept only so unbind can remove the listeners set on them.
   */
  private View view7f0a030b;

  private View view7f09016a;

  private View view7f090241;

  private View view7f090242;

  @UiThread
  public MultiContactActivity_ViewBinding(MultiContactActivity target) {
    // Uses the window's decor view as root, so every bound id must be found in the activity's
    // whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MultiContactActivity_ViewBinding(final MultiContactActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'title'", FontTextView.class);
    // The list view serves as both a bound field and the source of item clicks, so it is fetched
    // once and then cast.
    view = Utils.findRequiredView(source, R.id.list, "field 'listView' and method 'openDetailActivity'");
    target.listView = Utils.castView(view, R.id.list, "field 'listView'", ListView.class);
    // The item listener passes the raw ListView position, which includes header rows.
    view7f0a030b = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.openDetailActivity(p2);
      }
    });
    target.contact_with_all_progress = Utils.findRequiredViewAsType(source, R.id.contact_with_all_progress, "field 'contact_with_all_progress'", ProgressBar.class);
    target.contact_with_all_check = Utils.findRequiredViewAsType(source, R.id.contact_with_all_check, "field 'contact_with_all_check'", ImageView.class);
    target.contact_with_all_btn = Utils.findRequiredViewAsType(source, R.id.contact_with_all_btn, "field 'contact_with_all_btn'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'onToolbarBackPressed'");
    view7f09016a = view;
    // Debouncing listeners ignore taps that arrive too quickly after one just handled, which
    // limits repeated back or contact-all calls from fast taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onToolbarBackPressed();
      }
    });
    // The button and its container both route to ContactAllPressed.
    view = Utils.findRequiredView(source, R.id.contact_with_all, "method 'ContactAllPressed'");
    view7f090241 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ContactAllPressed();
      }
    });
    view = Utils.findRequiredView(source, R.id.contact_with_all_container, "method 'ContactAllPressed'");
    view7f090242 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ContactAllPressed();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MultiContactActivity target = this.target;
    // A second unbind call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.listView = null;
    target.contact_with_all_progress = null;
    target.contact_with_all_check = null;
    target.contact_with_all_btn = null;

    ((AdapterView<?>) view7f0a030b).setOnItemClickListener(null);
    // Clearing the listeners before dropping the references stops the views from calling into the
    // old activity.
    view7f0a030b = null;
    view7f09016a.setOnClickListener(null);
    view7f09016a = null;
    view7f090241.setOnClickListener(null);
    view7f090241 = null;
    view7f090242.setOnClickListener(null);
    view7f090242 = null;
  }
}
