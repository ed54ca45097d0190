/*
 * Connects MessagesFragment to its inflated layout. The constructor looks up the required views by
 * id, stores them in the fragment's fields, and routes taps on the search view to
 * onSearchButtonPressed through a listener that filters rapid repeated taps. unbind reverses all
 * of this and may run only once.
 */
package com.veldadex.pisos.ui.fragments.messages;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veldadex.pisos.R;

public class MessagesFragment_ViewBinding implements Unbinder {
  private MessagesFragment target;

  private View view2131362870;

  public MessagesFragment_ViewBinding(final MessagesFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, and its message names the
    // field.
    target.mEmptyView = Utils.findRequiredView(source, R.id.emptyView, "field 'mEmptyView'");
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.search, "method 'onSearchButtonPressed'");
    view2131362870 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchButtonPressed(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MessagesFragment target = this.target;
    // A second unbind throws, which is why the fragment nulls its Unbinder after calling it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEmptyView = null;
    target.mRecyclerView = null;

    view2131362870.setOnClickListener(null);
    view2131362870 = null;
  }
}
