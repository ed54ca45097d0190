/*
 * Links the sort_btn view in the fragment's layout to SortFragment.onSortBtnClicked and undoes
 * that link on unbind. The constructor requires the view to exist and sets a ButterKnife
 * debouncing click listener. unbind clears both target and listener; a second call throws
 * IllegalStateException.
 */
package com.veldadex.pisos.ui.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veldadex.pisos.R;

public class SortFragment_ViewBinding implements Unbinder {
  private SortFragment target;

  private View view7f0a05c9;

  @UiThread
  public SortFragment_ViewBinding(final SortFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.sort_btn, "method 'onSortBtnClicked'");
    view7f0a05c9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSortBtnClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f0a05c9.setOnClickListener(null);
    view7f0a05c9 = null;
  }
}
