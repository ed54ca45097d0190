/*
 * Binds the call-me bottom sheet, whose LinearLayout root holds cancel and ok FontButtons, a close
 * ImageView, and title and subtitle text views. Callers go through inflate, which builds the tree
 * without attaching it and then calls bind, or they call bind directly on an inflated root. bind
 * searches cancelButton, close, okButton, subTitle and title in that order and throws on the first
 * that is absent, so every public field of a returned binding is set.
 */
package com.veldadex.pisos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldadex.pisos.R;
import com.veldadex.pisos.ui.view.font.FontButton;
import com.veldadex.pisos.ui.view.font.FontTextView;

public final class BottomSheetCallMeBinding implements ViewBinding {
    public final FontButton cancelButton;
    public final ImageView close;
    public final FontButton okButton;
    private final LinearLayout rootView;
    public final LinearLayout sheetConstraintLayout;
    public final FontTextView subTitle;
    public final FontTextView title;

    private BottomSheetCallMeBinding(LinearLayout rootView, FontButton cancelButton, ImageView close, FontButton okButton, LinearLayout sheetConstraintLayout, FontTextView subTitle, FontTextView title) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.close = close;
        this.okButton = okButton;
        this.sheetConstraintLayout = sheetConstraintLayout;
        this.subTitle = subTitle;
        this.title = title;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static BottomSheetCallMeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static BottomSheetCallMeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed so its layout params are used, and adding the view is left to
        // addView below.
        View root = inflater.inflate(R.layout.bottom_sheet_call_me, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static BottomSheetCallMeBinding bind(View rootView) {
        // id always holds the view being looked up, so the error after the nested checks names the
        // first missing one.
        int id = R.id.cancelButton;
        FontButton fontButton = (FontButton) ViewBindings.findChildViewById(rootView, R.id.cancelButton);
        if (fontButton != null) {
            id = R.id.close;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.close);
            if (imageView != null) {
                id = R.id.okButton;
                FontButton fontButton2 = (FontButton) ViewBindings.findChildViewById(rootView, R.id.okButton);
                if (fontButton2 != null) {
                    // sheetConstraintLayout is filled with the root itself, cast to LinearLayout,
                    // so it is the same object getRoot() returns. This cast also throws
                    // ClassCastException if the root is another type.
                    LinearLayout linearLayout = (LinearLayout) rootView;
                    id = R.id.subTitle;
                    FontTextView fontTextView = (FontTextView) ViewBindings.findChildViewById(rootView, R.id.subTitle);
                    if (fontTextView != null) {
                        id = R.id.title;
                        FontTextView fontTextView2 = (FontTextView) ViewBindings.findChildViewById(rootView, R.id.title);
                        if (fontTextView2 != null) {
                            // Two FontButtons and two FontTextViews sit next to each other in the
                            // argument list, so swapping either pair would still compile but bind
                            // the wrong views.
                            return new BottomSheetCallMeBinding((LinearLayout) rootView, fontButton, imageView, fontButton2, linearLayout, fontTextView, fontTextView2);
                        }
                    }
                }
            }
        }
        // The failing id becomes its full resource name. With cancelButton, close and okButton
        // present but subTitle missing, the message names subTitle.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
