/*
 * Exposes the toolbar_profile layout as typed fields: inflate builds the Toolbar root and passes
 * it to bind, which must find a progress bar and a title text below it. If either is missing, bind
 * throws a NullPointerException naming the first absent id, checking progress before title.
 */
package com.veldadex.pisos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
public final class ToolbarProfileBinding implements ViewBinding {
    @NonNull
    private final Toolbar rootView;

    @NonNull
    public final ProgressBar toolbarProgress;

    @NonNull
    public final FontTextView toolbarTitle;

    private ToolbarProfileBinding(
            @NonNull Toolbar rootView,
            @NonNull ProgressBar toolbarProgress,
            @NonNull FontTextView toolbarTitle
    ) {
        this.rootView = rootView;
        this.toolbarProgress = toolbarProgress;
        this.toolbarTitle = toolbarTitle;
    }

    @Override
    @NonNull
    public Toolbar getRoot() {
        return rootView;
    }

    @NonNull
    public static ToolbarProfileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent only lends layout params during inflation, which never attaches. Adding the root to
     * parent happens afterwards and needs a non-null parent when attachToParent is true.
     */
    @NonNull
    public static ToolbarProfileBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        View root = inflater.inflate(R.layout.toolbar_profile, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ToolbarProfileBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each lookup, so leaving the block on a null result keeps the id
        // of the view that was not found.
        missingId: {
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

            // The root is cast, not looked up, and must be a Toolbar or ClassCastException is
            // thrown.
            return new ToolbarProfileBinding((Toolbar) rootView, toolbarProgress, toolbarTitle);
        }
        // Example: progress found but title missing yields a message ending with the full resource
        // name of toolbar_title.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
