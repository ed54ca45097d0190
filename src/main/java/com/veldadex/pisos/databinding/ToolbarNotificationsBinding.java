/*
 * Wraps the toolbar_notifications layout: inflate builds the Toolbar root, and bind finds its
 * title text and keeps both. A missing title makes bind throw a NullPointerException naming that
 * id.
 */
package com.veldadex.pisos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
public final class ToolbarNotificationsBinding implements ViewBinding {
    @NonNull
    private final Toolbar rootView;

    @NonNull
    public final FontTextView toolbarTitle;

    private ToolbarNotificationsBinding(
            @NonNull Toolbar rootView,
            @NonNull FontTextView toolbarTitle
    ) {
        this.rootView = rootView;
        this.toolbarTitle = toolbarTitle;
    }

    @Override
    @NonNull
    public Toolbar getRoot() {
        return rootView;
    }

    @NonNull
    public static ToolbarNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching, using parent only for layout params, then adds the root to
     * parent itself when asked. attachToParent true needs a non-null parent.
     */
    @NonNull
    public static ToolbarNotificationsBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        View root = inflater.inflate(R.layout.toolbar_notifications, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ToolbarNotificationsBinding bind(@NonNull View rootView) {
        // With one required child there is one exit: the title lookup fails and id still holds
        // R.id.toolbar_title for the message.
        int id;
        missingId: {
            id = R.id.toolbar_title;
            FontTextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
            if (toolbarTitle == null) {
                break missingId;
            }

            // The root is cast to Toolbar rather than found by id; a different root type throws
            // ClassCastException here.
            return new ToolbarNotificationsBinding((Toolbar) rootView, toolbarTitle);
        }
        // getResourceName turns the int id into its full resource name, so the message reads as a
        // name rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
