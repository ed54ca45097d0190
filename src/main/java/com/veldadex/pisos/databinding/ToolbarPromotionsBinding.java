/*
 * Binds the toolbar_promotions layout: inflate builds the Toolbar root and calls bind, which
 * requires an ImageButton back control and a FontTextView search field below it. If one is
 * missing, bind throws a NullPointerException with that id's resource name, checking back before
 * search.
 */
package com.veldadex.pisos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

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
public final class ToolbarPromotionsBinding implements ViewBinding {
    @NonNull
    private final Toolbar rootView;

    /**
     * An ImageButton here, unlike the ImageView back controls in the other toolbars, so the cast
     * type differs.
     */
    @NonNull
    public final ImageButton toolbarBack;

    @NonNull
    public final FontTextView toolbarSearch;

    private ToolbarPromotionsBinding(
            @NonNull Toolbar rootView,
            @NonNull ImageButton toolbarBack,
            @NonNull FontTextView toolbarSearch
    ) {
        this.rootView = rootView;
        this.toolbarBack = toolbarBack;
        this.toolbarSearch = toolbarSearch;
    }

    @Override
    @NonNull
    public Toolbar getRoot() {
        return rootView;
    }

    @NonNull
    public static ToolbarPromotionsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent is used only for layout params during inflation, which never attaches. The root is
     * added afterwards when attachToParent is true, so parent must then be non-null.
     */
    @NonNull
    public static ToolbarPromotionsBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        View root = inflater.inflate(R.layout.toolbar_promotions, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ToolbarPromotionsBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each lookup; a null result leaves the block with id naming the
        // view that was missing.
        missingId: {
            id = R.id.toolbar_back;
            ImageButton toolbarBack = ViewBindings.findChildViewById(rootView, id);
            if (toolbarBack == null) {
                break missingId;
            }

            id = R.id.toolbar_search;
            FontTextView toolbarSearch = ViewBindings.findChildViewById(rootView, id);
            if (toolbarSearch == null) {
                break missingId;
            }

            // The root must be a Toolbar for this cast, or ClassCastException is thrown.
            return new ToolbarPromotionsBinding((Toolbar) rootView, toolbarBack, toolbarSearch);
        }
        // Example: back found but search missing gives a message ending with the full resource
        // name of toolbar_search.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
