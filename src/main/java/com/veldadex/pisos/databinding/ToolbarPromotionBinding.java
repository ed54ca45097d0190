/*
 * Binds the toolbar_promotion layout, with a Toolbar root, to typed fields for an arrow container,
 * a back image, next and previous images and a title text. Either inflate overload creates the
 * views and passes the root to bind, which looks up all five children in a fixed order. Every one
 * of them must be present, so the first one missing aborts binding with an exception naming its
 * id. Unlike several sibling toolbars, no field duplicates the root.
 */
package com.veldadex.pisos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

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
public final class ToolbarPromotionBinding implements ViewBinding {
    @NonNull
    private final Toolbar rootView;

    /**
     * Layout that groups the arrow controls; bind looks it up by its own id, separately from the
     * next and previous images it checks afterwards.
     */
    @NonNull
    public final LinearLayout toolbarArrowContainer;

    @NonNull
    public final ImageView toolbarBack;

    @NonNull
    public final ImageView toolbarNext;

    @NonNull
    public final ImageView toolbarPrevious;

    @NonNull
    public final FontTextView toolbarTitle;

    private ToolbarPromotionBinding(
            @NonNull Toolbar rootView,
            @NonNull LinearLayout toolbarArrowContainer,
            @NonNull ImageView toolbarBack,
            @NonNull ImageView toolbarNext,
            @NonNull ImageView toolbarPrevious,
            @NonNull FontTextView toolbarTitle
    ) {
        this.rootView = rootView;
        this.toolbarArrowContainer = toolbarArrowContainer;
        this.toolbarBack = toolbarBack;
        this.toolbarNext = toolbarNext;
        this.toolbarPrevious = toolbarPrevious;
        this.toolbarTitle = toolbarTitle;
    }

    @Override
    @NonNull
    public Toolbar getRoot() {
        return rootView;
    }

    @NonNull
    public static ToolbarPromotionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater always gets false for attaching, and parent only supplies layout params. If
     * attachToParent is true, the root is added afterwards, which needs a non-null parent.
     */
    @NonNull
    public static ToolbarPromotionBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        View root = inflater.inflate(R.layout.toolbar_promotion, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ToolbarPromotionBinding bind(@NonNull View rootView) {
        int id;
        // Order: arrow container, back, next, previous, title. Each step assigns id before
        // searching and breaks out on null, so the id left after the block is the first missing
        // one.
        missingId: {
            id = R.id.toolbar_arrow_container;
            LinearLayout toolbarArrowContainer = ViewBindings.findChildViewById(rootView, id);
            if (toolbarArrowContainer == null) {
                break missingId;
            }

            id = R.id.toolbar_back;
            ImageView toolbarBack = ViewBindings.findChildViewById(rootView, id);
            if (toolbarBack == null) {
                break missingId;
            }

            id = R.id.toolbar_next;
            ImageView toolbarNext = ViewBindings.findChildViewById(rootView, id);
            if (toolbarNext == null) {
                break missingId;
            }

            // Example: if the first three are found and toolbar_previous is not, the break happens
            // here and the title is never searched.
            id = R.id.toolbar_previous;
            ImageView toolbarPrevious = ViewBindings.findChildViewById(rootView, id);
            if (toolbarPrevious == null) {
                break missingId;
            }

            id = R.id.toolbar_title;
            FontTextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
            if (toolbarTitle == null) {
                break missingId;
            }

            // The root is cast rather than searched for; a non-Toolbar root throws
            // ClassCastException.
            return new ToolbarPromotionBinding((Toolbar) rootView, toolbarArrowContainer,
                toolbarBack, toolbarNext, toolbarPrevious, toolbarTitle);
        }
        // Converts the int id into its full resource name so the error names the view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
