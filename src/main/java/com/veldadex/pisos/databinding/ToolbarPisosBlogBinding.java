/*
 * Binds the toolbar_pisos_blog layout, which has a Toolbar at its root. inflate produces the views
 * and calls bind, which requires a back image and a title text below the root and fails on the
 * first one absent. The toolbarPublishAd field is filled with the root itself, so it and getRoot()
 * are one Toolbar.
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
public final class ToolbarPisosBlogBinding implements ViewBinding {
    @NonNull
    private final Toolbar rootView;

    @NonNull
    public final ImageView toolbarBack;

    /**
     * Holds the root view again; bind casts the root into it instead of searching by id.
     */
    @NonNull
    public final Toolbar toolbarPublishAd;

    @NonNull
    public final FontTextView toolbarTitle;

    private ToolbarPisosBlogBinding(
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
    public static ToolbarPisosBlogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent is handed to the inflater only for layout params, with attaching off. The manual
     * addView afterwards runs only when attachToParent is true and then needs parent to be
     * non-null.
     */
    @NonNull
    public static ToolbarPisosBlogBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        View root = inflater.inflate(R.layout.toolbar_pisos_blog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ToolbarPisosBlogBinding bind(@NonNull View rootView) {
        int id;
        // id is set before every lookup and the block is left on the first null, so id afterwards
        // is the missing view's id. Order: back, then title.
        missingId: {
            id = R.id.toolbar_back;
            ImageView toolbarBack = ViewBindings.findChildViewById(rootView, id);
            if (toolbarBack == null) {
                break missingId;
            }

            // A root that is not a Toolbar fails here with ClassCastException.
            Toolbar toolbarPublishAd = (Toolbar) rootView;

            id = R.id.toolbar_title;
            FontTextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
            if (toolbarTitle == null) {
                break missingId;
            }

            return new ToolbarPisosBlogBinding((Toolbar) rootView, toolbarBack, toolbarPublishAd,
                toolbarTitle);
        }
        // If the title is absent while back exists, id is R.id.toolbar_title and its full resource
        // name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
