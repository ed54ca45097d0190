/*
 * Turns the toolbar_publish_ad layout, rooted at a Toolbar, into typed fields. inflate builds the
 * views and calls bind, which searches under the root for the back image and the title text and
 * throws on the first one absent. toolbarPublishAd holds the root cast to Toolbar, so that field
 * and getRoot() give one object.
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
public final class ToolbarPublishAdBinding implements ViewBinding {
    @NonNull
    private final Toolbar rootView;

    @NonNull
    public final ImageView toolbarBack;

    /**
     * The root view again, assigned in bind by cast rather than by searching for an id.
     */
    @NonNull
    public final Toolbar toolbarPublishAd;

    @NonNull
    public final FontTextView toolbarTitle;

    private ToolbarPublishAdBinding(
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
    public static ToolbarPublishAdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater gets parent only for layout params and never attaches. Attaching is a separate
     * addView, which needs a non-null parent when attachToParent is true.
     */
    @NonNull
    public static ToolbarPublishAdBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        View root = inflater.inflate(R.layout.toolbar_publish_ad, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ToolbarPublishAdBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id first and breaks out when nothing is found, so id ends up as the
        // first missing view's id. Order: back, then title.
        missingId: {
            id = R.id.toolbar_back;
            ImageView toolbarBack = ViewBindings.findChildViewById(rootView, id);
            if (toolbarBack == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a Toolbar.
            Toolbar toolbarPublishAd = (Toolbar) rootView;

            id = R.id.toolbar_title;
            FontTextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
            if (toolbarTitle == null) {
                break missingId;
            }

            return new ToolbarPublishAdBinding((Toolbar) rootView, toolbarBack, toolbarPublishAd,
                toolbarTitle);
        }
        // With back present and title missing, id is R.id.toolbar_title and the message ends in
        // its full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
