/*
 * Gives typed access to the toolbar_place_map layout, whose root is a Toolbar. inflate creates the
 * views and delegates to bind, which finds the back image and the title text under the root. It
 * throws on the first one missing. toolbarPublishAd is the root cast to Toolbar, not a separate
 * child, so it matches getRoot().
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
public final class ToolbarPlaceMapBinding implements ViewBinding {
    @NonNull
    private final Toolbar rootView;

    @NonNull
    public final ImageView toolbarBack;

    /**
     * Refers to the root Toolbar, the same object as rootView.
     */
    @NonNull
    public final Toolbar toolbarPublishAd;

    @NonNull
    public final FontTextView toolbarTitle;

    private ToolbarPlaceMapBinding(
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
    public static ToolbarPlaceMapBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation never attaches; parent only shapes the root's layout params. When attachToParent
     * is true the root is added afterwards, which throws NullPointerException if parent is null.
     */
    @NonNull
    public static ToolbarPlaceMapBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        View root = inflater.inflate(R.layout.toolbar_place_map, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ToolbarPlaceMapBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup records its id first and breaks out on null. The id left after the block
        // therefore identifies the first view not found, checked in the order back, then title.
        missingId: {
            id = R.id.toolbar_back;
            ImageView toolbarBack = ViewBindings.findChildViewById(rootView, id);
            if (toolbarBack == null) {
                break missingId;
            }

            // Throws ClassCastException if the inflated or passed root is not a Toolbar.
            Toolbar toolbarPublishAd = (Toolbar) rootView;

            id = R.id.toolbar_title;
            FontTextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
            if (toolbarTitle == null) {
                break missingId;
            }

            return new ToolbarPlaceMapBinding((Toolbar) rootView, toolbarBack, toolbarPublishAd,
                toolbarTitle);
        }
        // Example: with toolbar_back present and toolbar_title missing, id holds
        // R.id.toolbar_title and the message ends in its full name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
