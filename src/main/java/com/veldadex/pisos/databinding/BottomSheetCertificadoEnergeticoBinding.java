/*
 * Binds the bottom_sheet_certificado_energetico layout, whose ConstraintLayout root holds close
 * and image views, a scrollable description area, collapse and more-info containers, a more-info
 * button and two text views. inflate builds the view tree without attaching it and passes it to
 * bind, and bind can also be called on a tree inflated elsewhere. bind runs nine child lookups in
 * a fixed order, each nested inside the previous success, and returns a binding only when every
 * one succeeds. The root doubles as sheetConstraintLayout, so no lookup is made for it.
 */
package com.veldadex.pisos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldadex.pisos.R;
import com.veldadex.pisos.ui.view.font.FontButton;
import com.veldadex.pisos.ui.view.font.FontTextView;

public final class BottomSheetCertificadoEnergeticoBinding implements ViewBinding {
    public final LinearLayout certificadoEnergeticoLayout;
    public final ImageView close;
    public final NestedScrollView descriptionLayout;
    public final LinearLayout energyCertificationCollapse;
    public final ImageView energyCertificationImage;
    public final FontTextView energyLabelTitle;
    public final FontButton moreInfo;
    public final FrameLayout moreInfoLayout;
    private final ConstraintLayout rootView;
    public final ConstraintLayout sheetConstraintLayout;
    public final FontTextView title;

    private BottomSheetCertificadoEnergeticoBinding(ConstraintLayout rootView, LinearLayout certificadoEnergeticoLayout, ImageView close, NestedScrollView descriptionLayout, LinearLayout energyCertificationCollapse, ImageView energyCertificationImage, FontTextView energyLabelTitle, FontButton moreInfo, FrameLayout moreInfoLayout, ConstraintLayout sheetConstraintLayout, FontTextView title) {
        this.rootView = rootView;
        this.certificadoEnergeticoLayout = certificadoEnergeticoLayout;
        this.close = close;
        this.descriptionLayout = descriptionLayout;
        this.energyCertificationCollapse = energyCertificationCollapse;
        this.energyCertificationImage = energyCertificationImage;
        this.energyLabelTitle = energyLabelTitle;
        this.moreInfo = moreInfo;
        this.moreInfoLayout = moreInfoLayout;
        this.sheetConstraintLayout = sheetConstraintLayout;
        this.title = title;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static BottomSheetCertificadoEnergeticoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static BottomSheetCertificadoEnergeticoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params during inflation. addView attaches the view only when
        // asked, and a true flag needs a non-null parent.
        View root = inflater.inflate(R.layout.bottom_sheet_certificado_energetico, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static BottomSheetCertificadoEnergeticoBinding bind(View rootView) {
        // id is updated before each lookup, so on failure it holds the first missing view's id,
        // and the lookups after a miss are skipped.
        int id = R.id.certificadoEnergeticoLayout;
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.certificadoEnergeticoLayout);
        if (linearLayout != null) {
            id = R.id.close;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.close);
            if (imageView != null) {
                id = R.id.descriptionLayout;
                NestedScrollView nestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, R.id.descriptionLayout);
                if (nestedScrollView != null) {
                    // For example, if descriptionLayout exists but energy_certification_collapse
                    // does not, id stays at this value and the message names
                    // energy_certification_collapse.
                    id = R.id.energy_certification_collapse;
                    LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.energy_certification_collapse);
                    if (linearLayout2 != null) {
                        id = R.id.energy_certification_image;
                        ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.energy_certification_image);
                        if (imageView2 != null) {
                            id = R.id.energy_label_title;
                            FontTextView fontTextView = (FontTextView) ViewBindings.findChildViewById(rootView, R.id.energy_label_title);
                            if (fontTextView != null) {
                                id = R.id.moreInfo;
                                FontButton fontButton = (FontButton) ViewBindings.findChildViewById(rootView, R.id.moreInfo);
                                if (fontButton != null) {
                                    id = R.id.moreInfoLayout;
                                    FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.moreInfoLayout);
                                    if (frameLayout != null) {
                                        // The root is cast here, after eight children were found.
                                        // It fills sheetConstraintLayout and, cast again below,
                                        // rootView, so both fields hold the same object. A root
                                        // that is not a ConstraintLayout throws ClassCastException
                                        // instead of the missing-view error.
                                        ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
                                        id = R.id.title;
                                        FontTextView fontTextView2 = (FontTextView) ViewBindings.findChildViewById(rootView, R.id.title);
                                        if (fontTextView2 != null) {
                                            // The argument order must match the constructor's
                                            // parameter list. It contains pairs of the same type
                                            // (two LinearLayouts, two ImageViews, two
                                            // FontTextViews), so swapping any pair would compile
                                            // but bind the wrong views.
                                            return new BottomSheetCertificadoEnergeticoBinding((ConstraintLayout) rootView, linearLayout, imageView, nestedScrollView, linearLayout2, imageView2, fontTextView, fontButton, frameLayout, constraintLayout, fontTextView2);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is reached only through a failed lookup. getResourceName turns the recorded id into
        // its full resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
