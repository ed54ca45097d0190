/*
 * Turns the toolbar_multi_contacts layout, whose root is a Toolbar, into typed fields. Either
 * inflate overload builds the view tree and passes its root to bind, which looks up the back image
 * and the title text under that root. toolbarPublishAd is not looked up by id: it is the root cast
 * to Toolbar, so it is the same object getRoot() returns.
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
public final class ToolbarMultiContactsBinding implements ViewBinding {
    @NonNull
    private final Toolbar rootView;

    @NonNull
    public final ImageView toolbarBack;

    /**
     * Same instance as rootView; bind sets it by casting the root rather than by an id lookup.
     */
    @NonNull
    public final Toolbar toolbarPublishAd;

    @NonNull
    public final FontTextView toolbarTitle;

    private ToolbarMultiContactsBinding(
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
    public static ToolbarMultiContactsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent goes to the inflater only so the root gets its layout params, and the inflater is
     * told not to attach. Attaching happens below, so attachToParent true with a null parent ends
     * in a NullPointerException at addView.
     */
    @NonNull
    public static ToolbarMultiContactsBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        View root = inflater.inflate(R.layout.toolbar_multi_contacts, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ToolbarMultiContactsBinding bind(@NonNull View rootView) {
        int id;
        // Each step sets id before its lookup and leaves this block on null, so after the block id
        // names the first missing view. Lookups run back first, then title.
        missingId: {
            id = R.id.toolbar_back;
            ImageView toolbarBack = ViewBindings.findChildViewById(rootView, id);
            if (toolbarBack == null) {
                break missingId;
            }

            Toolbar toolbarPublishAd = (Toolbar) rootView;

            id = R.id.toolbar_title;
            FontTextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
            if (toolbarTitle == null) {
                break missingId;
            }

            return new ToolbarMultiContactsBinding((Toolbar) rootView, toolbarBack,
                toolbarPublishAd, toolbarTitle);
        }
        // Example: back found but title missing leaves id at R.id.toolbar_title, and the message
        // ends with that id's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
