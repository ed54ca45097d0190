/*
 * Binds an InfoLegalNoticeActivity's views: the constructor looks up the info_text TextView and
 * stores it on the activity, and attaches a debounced click listener to toolbar_back that calls
 * onToolbarBackPressed; unbind reverses both.
 */
package com.veldadex.pisos.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veldadex.pisos.R;

public class InfoLegalNoticeActivity_ViewBinding implements Unbinder {
    private InfoLegalNoticeActivity target;

    private View view7f0a0608;

    public InfoLegalNoticeActivity_ViewBinding(InfoLegalNoticeActivity target) {
        // Searches from the window's decor view, so the content view holding both ids must already
        // be set or the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    public InfoLegalNoticeActivity_ViewBinding(final InfoLegalNoticeActivity target, View source) {
        this.target = target;

        View view;
        target.infoText = Utils.findRequiredViewAsType(source, R.id.info_text, "field 'infoText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'onToolbarBackPressed'");
        view7f0a0608 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onToolbarBackPressed();
            }
        });
    }

    @Override
    public void unbind() {
        InfoLegalNoticeActivity target = this.target;
        // A second unbind call fails here because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.infoText = null;

        view7f0a0608.setOnClickListener(null);
        view7f0a0608 = null;
    }
}
