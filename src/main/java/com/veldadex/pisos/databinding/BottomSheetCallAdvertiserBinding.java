/*
 * Binds the call-advertiser bottom sheet, a LinearLayout root with a close ImageView, a
 * phone-number text and a title. inflate builds the tree and passes it to bind, which finds the
 * three children in the order close, phone_number, title and returns a binding only if all of them
 * exist.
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
import com.veldadex.pisos.ui.view.font.FontTextView;

public final class BottomSheetCallAdvertiserBinding implements ViewBinding {
    public final ImageView close;
    public final FontTextView phoneNumber;
    private final LinearLayout rootView;
    public final LinearLayout sheetRoot;
    public final FontTextView title;

    private BottomSheetCallAdvertiserBinding(LinearLayout rootView, ImageView close, FontTextView phoneNumber, LinearLayout sheetRoot, FontTextView title) {
        this.rootView = rootView;
        this.close = close;
        this.phoneNumber = phoneNumber;
        this.sheetRoot = sheetRoot;
        this.title = title;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static BottomSheetCallAdvertiserBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static BottomSheetCallAdvertiserBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent true needs a non-null parent, because addView is called on it after
        // inflation.
        View root = inflater.inflate(R.layout.bottom_sheet_call_advertiser, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static BottomSheetCallAdvertiserBinding bind(View rootView) {
        // id always names the lookup in progress, so the error after the nested checks reports the
        // first missing child.
        int id = R.id.close;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.close);
        if (imageView != null) {
            id = R.id.phone_number;
            FontTextView fontTextView = (FontTextView) ViewBindings.findChildViewById(rootView, R.id.phone_number);
            if (fontTextView != null) {
                // There is no lookup for sheetRoot: it is the root itself, so sheetRoot and
                // getRoot() return the same LinearLayout.
                LinearLayout linearLayout = (LinearLayout) rootView;
                id = R.id.title;
                FontTextView fontTextView2 = (FontTextView) ViewBindings.findChildViewById(rootView, R.id.title);
                if (fontTextView2 != null) {
                    return new BottomSheetCallAdvertiserBinding((LinearLayout) rootView, imageView, fontTextView, linearLayout, fontTextView2);
                }
            }
        }
        // For example, with close present and phone_number missing, id still holds phone_number
        // and the message names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
