/*
 * Binds the block title layout, a LinearLayout root with one FontTextView, either after inflating
 * it or for an existing root passed to bind.
 */
package com.veldadex.pisos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldadex.pisos.R;
import com.veldadex.pisos.ui.view.font.FontTextView;

public final class BlockTitleBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final FontTextView title;

    private BlockTitleBinding(LinearLayout rootView, FontTextView title) {
        this.rootView = rootView;
        this.title = title;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static BlockTitleBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static BlockTitleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The view is inflated against the parent for its layout params, but it is added only when
        // attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.block_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static BlockTitleBinding bind(View rootView) {
        // Only one view is required, so no id tracking is needed, and the title id is named
        // directly in the error.
        FontTextView title = (FontTextView) ViewBindings.findChildViewById(rootView, R.id.title);
        if (title == null) {
            String missingId = rootView.getResources().getResourceName(R.id.title);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // A root that is not a LinearLayout fails here with ClassCastException, even when the
        // title exists.
        return new BlockTitleBinding((LinearLayout) rootView, title);
    }
}
