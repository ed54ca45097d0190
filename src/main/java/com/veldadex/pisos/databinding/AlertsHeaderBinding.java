/*
 * Binds the alerts header layout: a LinearLayout root holding an instant-alert ConstraintLayout
 * with a MaterialSwitch and its label, plus title, feature-info and update-alert text views.
 * Callers either inflate, which builds the tree and passes it to bind, or call bind on a root that
 * is already inflated. bind checks the six children in a fixed order and stops at the first one
 * that is absent, so a binding object exists only when every field is non-null.
 */
package com.veldadex.pisos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.materialswitch.MaterialSwitch;
import com.veldadex.pisos.R;
import com.veldadex.pisos.ui.view.font.FontTextView;

public final class AlertsHeaderBinding implements ViewBinding {
    public final FontTextView featuresInfo;
    public final ConstraintLayout instantAlert;
    private final LinearLayout rootView;
    public final MaterialSwitch switchInstantAlert;
    public final FontTextView switchInstantAlertLabel;
    public final FontTextView title;
    public final FontTextView updateAlert;

    private AlertsHeaderBinding(LinearLayout rootView, FontTextView featuresInfo, ConstraintLayout instantAlert, MaterialSwitch switchInstantAlert, FontTextView switchInstantAlertLabel, FontTextView title, FontTextView updateAlert) {
        this.rootView = rootView;
        this.featuresInfo = featuresInfo;
        this.instantAlert = instantAlert;
        this.switchInstantAlert = switchInstantAlert;
        this.switchInstantAlertLabel = switchInstantAlertLabel;
        this.title = title;
        this.updateAlert = updateAlert;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static AlertsHeaderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static AlertsHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed so its layout params apply, but attaching is left to addView below;
        // attachToParent true with a null parent throws there.
        View root = inflater.inflate(R.layout.alerts_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AlertsHeaderBinding bind(View rootView) {
        // Before each lookup, id is set to the view about to be searched, so when a lookup returns
        // null the code below reports exactly that view. For example, if featuresInfo and
        // instantAlert exist but switchInstantAlert does not, id still holds switchInstantAlert
        // when the nesting ends.
        int id = R.id.featuresInfo;
        FontTextView fontTextView = (FontTextView) ViewBindings.findChildViewById(rootView, R.id.featuresInfo);
        if (fontTextView != null) {
            id = R.id.instantAlert;
            ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.instantAlert);
            if (constraintLayout != null) {
                id = R.id.switchInstantAlert;
                MaterialSwitch materialSwitch2 = (MaterialSwitch) ViewBindings.findChildViewById(rootView, R.id.switchInstantAlert);
                if (materialSwitch2 != null) {
                    id = R.id.switchInstantAlertLabel;
                    FontTextView fontTextView2 = (FontTextView) ViewBindings.findChildViewById(rootView, R.id.switchInstantAlertLabel);
                    if (fontTextView2 != null) {
                        id = R.id.title;
                        FontTextView fontTextView3 = (FontTextView) ViewBindings.findChildViewById(rootView, R.id.title);
                        if (fontTextView3 != null) {
                            id = R.id.updateAlert;
                            FontTextView fontTextView4 = (FontTextView) ViewBindings.findChildViewById(rootView, R.id.updateAlert);
                            if (fontTextView4 != null) {
                                // The root is cast to LinearLayout only after all six children are
                                // found. A root of another type fails here with ClassCastException
                                // rather than the missing-view error.
                                return new AlertsHeaderBinding((LinearLayout) rootView, fontTextView, constraintLayout, materialSwitch2, fontTextView2, fontTextView3, fontTextView4);
                            }
                        }
                    }
                }
            }
        }
        // This is reached only when a lookup returned null. The message carries the full resource
        // name of the id recorded last.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
