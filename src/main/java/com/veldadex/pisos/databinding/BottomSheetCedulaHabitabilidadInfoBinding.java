/*
 * Binds the bottom_sheet_cedula_habitabilidad_info layout, a LinearLayout root with a close
 * ImageView and a title. bind checks close and then title, returns a binding only when both exist,
 * and otherwise throws naming the one that is missing.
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

public final class BottomSheetCedulaHabitabilidadInfoBinding implements ViewBinding {
    public final ImageView close;
    private final LinearLayout rootView;
    public final LinearLayout sheetConstraintLayout;
    public final FontTextView title;

    private BottomSheetCedulaHabitabilidadInfoBinding(LinearLayout rootView, ImageView close, LinearLayout sheetConstraintLayout, FontTextView title) {
        this.rootView = rootView;
        this.close = close;
        this.sheetConstraintLayout = sheetConstraintLayout;
        this.title = title;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static BottomSheetCedulaHabitabilidadInfoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static BottomSheetCedulaHabitabilidadInfoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only, and addView attaches the view when asked, which
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.bottom_sheet_cedula_habitabilidad_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static BottomSheetCedulaHabitabilidadInfoBinding bind(View rootView) {
        int id = R.id.close;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.close);
        if (imageView != null) {
            // sheetConstraintLayout is the root view itself, so it needs no lookup and cannot be
            // missing.
            LinearLayout linearLayout = (LinearLayout) rootView;
            FontTextView title = (FontTextView) ViewBindings.findChildViewById(rootView, R.id.title);
            if (title != null) {
                return new BottomSheetCedulaHabitabilidadInfoBinding((LinearLayout) rootView, imageView, linearLayout, title);
            }
            // id is set only after the title lookup fails. Until then it still names close, so a
            // missing close is reported as close.
            id = R.id.title;
        }
        // This is reached on either failed lookup, and the message holds the full resource name of
        // the recorded id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
