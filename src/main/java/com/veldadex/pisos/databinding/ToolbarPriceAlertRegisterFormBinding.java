/*
 * Binds the toolbar_price_alert_register_form layout to typed fields around its Toolbar root.
 * inflate creates the tree and calls bind, which locates the back image and the title text below
 * the root. The first child not found makes bind throw. The toolbarPublishAd field holds the root
 * cast to Toolbar, so it is the view getRoot() returns.
 */
package com.veldadex.pisos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldadex.pisos.R;
import com.veldadex.pisos.ui.view.font.FontTextView;

/**
 * View binding class. It holds the view where the binding is done.
 */
public final class ToolbarPriceAlertRegisterFormBinding implements ViewBinding {
    @NonNull
    private final Toolbar rootView;

    @NonNull
    public final ImageView toolbarBack;

    /**
     * This is the root itself, not a looked-up child; bind assigns it by cast.
     */
    @NonNull
    public final Toolbar toolbarPublishAd;

    @NonNull
    public final FontTextView toolbarTitle;

    private ToolbarPriceAlertRegisterFormBinding(
            @NonNull Toolbar rootView,
            @NonNull ImageView toolbarBack,
            @NonNull Toolbar toolbarPublishAd,
            @NonNull FontTextView toolbarTitle
    ) {
        this.rootView = rootView;
        this.toolbarBack = toolbarBack;
        this.toolbarPublishAd = toolbarPublishAd;
        this.toolbarTitle = toolbarTitle;
    }

    @Override
    @NonNull
    public Toolbar getRoot() {
        return rootView;
    }

    @NonNull
    public static ToolbarPriceAlertRegisterFormBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is asked not to attach and uses parent only for layout params. The root is then
     * added to parent when attachToParent is true, which requires parent to be non-null.
     */
    @NonNull
    public static ToolbarPriceAlertRegisterFormBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        View root = inflater.inflate(R.layout.toolbar_price_alert_register_form, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ToolbarPriceAlertRegisterFormBinding bind(@NonNull View rootView) {
        int id;
        // Before each lookup id takes that view's id, and a null result leaves the block. id then
        // names the missing view; the order is back, then title.
        missingId: {
            id = R.id.toolbar_back;
            ImageView toolbarBack = ViewBindings.findChildViewById(rootView, id);
            if (toolbarBack == null) {
                break missingId;
            }

            // Fails with ClassCastException if the root is some other view type.
            Toolbar toolbarPublishAd = (Toolbar) rootView;

            id = R.id.toolbar_title;
            FontTextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
            if (toolbarTitle == null) {
                break missingId;
            }

            return new ToolbarPriceAlertRegisterFormBinding((Toolbar) rootView, toolbarBack,
                toolbarPublishAd, toolbarTitle);
        }
        // When back is found and title is not, the message carries the full resource name of
        // R.id.toolbar_title.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
