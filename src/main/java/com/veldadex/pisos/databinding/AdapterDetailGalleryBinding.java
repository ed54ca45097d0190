/*
 * Wraps the gallery item layout, whose root is a CardView, in a binding object. inflate builds the
 * view tree and passes it to bind, which casts the root and exposes it both as the root and as the
 * container field.
 */
package com.veldadex.pisos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.veldadex.pisos.R;

public final class AdapterDetailGalleryBinding implements ViewBinding {
    public final CardView container;
    private final CardView rootView;

    private AdapterDetailGalleryBinding(CardView rootView, CardView container) {
        this.rootView = rootView;
        this.container = container;
    }

    @Override // androidx.viewbinding.ViewBinding
    public CardView getRoot() {
        return this.rootView;
    }

    public static AdapterDetailGalleryBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static AdapterDetailGalleryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed so it can supply layout params, but the view is only attached
        // through addView below, so attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.adapter_detail_gallery, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AdapterDetailGalleryBinding bind(View rootView) {
        // Only a null root is checked, because there are no child views to look up.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        CardView cardView = (CardView) rootView;
        // The same CardView fills rootView and container, so getRoot() and container are one
        // object.
        return new AdapterDetailGalleryBinding(cardView, cardView);
    }
}
