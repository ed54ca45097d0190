/*
 * Maps the toolbar_my_properties layout onto typed fields around a Toolbar root. inflate builds
 * the views and hands the root to bind, which finds the back image, a progress bar and the title
 * text under the root. The first view it cannot find makes it throw. toolbarLogin is the root
 * itself cast to Toolbar, so it and getRoot() refer to one view.
 */
package com.veldadex.pisos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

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
public final class ToolbarMyPropertiesBinding implements ViewBinding {
    @NonNull
    private final Toolbar rootView;

    @NonNull
    public final ImageView toolbarBack;

    /**
     * Not a child: bind assigns the root cast to Toolbar, the same object held in rootView.
     */
    @NonNull
    public final Toolbar toolbarLogin;

    @NonNull
    public final ProgressBar toolbarProgress;

    @NonNull
    public final FontTextView toolbarTitle;

    private ToolbarMyPropertiesBinding(
            @NonNull Toolbar rootView,
            @NonNull ImageView toolbarBack,
            @NonNull Toolbar toolbarLogin,
            @NonNull ProgressBar toolbarProgress,
            @NonNull FontTextView toolbarTitle
    ) {
        this.rootView = rootView;
        this.toolbarBack = toolbarBack;
        this.toolbarLogin = toolbarLogin;
        this.toolbarProgress = toolbarProgress;
        this.toolbarTitle = toolbarTitle;
    }

    @Override
    @NonNull
    public Toolbar getRoot() {
        return rootView;
    }

    @NonNull
    public static ToolbarMyPropertiesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater always gets false for attaching, and parent serves only to size the root's
     * layout params. Adding to the parent happens after inflation and needs a non-null parent
     * whenever attachToParent is true.
     */
    @NonNull
    public static ToolbarMyPropertiesBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        View root = inflater.inflate(R.layout.toolbar_my_properties, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ToolbarMyPropertiesBinding bind(@NonNull View rootView) {
        int id;
        // Lookup order is back, progress, then title. Before each lookup, id takes the id being
        // searched, so a break leaves it naming the view that was missing.
        missingId: {
            id = R.id.toolbar_back;
            ImageView toolbarBack = ViewBindings.findChildViewById(rootView, id);
            if (toolbarBack == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout's root is not a Toolbar.
            Toolbar toolbarLogin = (Toolbar) rootView;

            id = R.id.toolbar_progress;
            ProgressBar toolbarProgress = ViewBindings.findChildViewById(rootView, id);
            if (toolbarProgress == null) {
                break missingId;
            }

            id = R.id.toolbar_title;
            FontTextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
            if (toolbarTitle == null) {
                break missingId;
            }

            return new ToolbarMyPropertiesBinding((Toolbar) rootView, toolbarBack, toolbarLogin,
                toolbarProgress, toolbarTitle);
        }
        // For example, back and progress present but title absent gives a message ending in the
        // full resource name of toolbar_title.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
