/*
 * Binds the dialog layout, a LinearLayout root that holds a FrameLayout and a FontTextView found
 * under the platform ids android.R.id.content and android.R.id.title. inflate builds the tree and
 * hands it to bind, which looks up both children and throws a NullPointerException naming the
 * first id it could not find.
 */
package com.veldadex.pisos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldadex.pisos.R;
import com.veldadex.pisos.ui.view.font.FontTextView;

public final class AlertDialogBinding implements ViewBinding {
    public final FrameLayout content;
    private final LinearLayout rootView;
    public final FontTextView title;

    private AlertDialogBinding(LinearLayout rootView, FrameLayout content, FontTextView title) {
        this.rootView = rootView;
        this.content = content;
        this.title = title;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static AlertDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static AlertDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.alert_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AlertDialogBinding bind(View rootView) {
        // id records which lookup to report. It starts at content, so a missing content view is
        // named first.
        int id = android.R.id.content;
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, android.R.id.content);
        if (frameLayout != null) {
            FontTextView fontTextView = (FontTextView) ViewBindings.findChildViewById(rootView, android.R.id.title);
            if (fontTextView != null) {
                return new AlertDialogBinding((LinearLayout) rootView, frameLayout, fontTextView);
            }
            // This is reached only when content was found but title was not, so the error names
            // title, as in android:id/title.
            id = android.R.id.title;
        }
        // getResourceName turns the numeric id into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
