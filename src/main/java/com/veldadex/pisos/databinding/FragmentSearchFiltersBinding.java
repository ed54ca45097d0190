/*
 * Gives typed access to the views of the fragment_search_filters layout. The inflate methods turn
 * that layout into a view tree and pass its root to bind, which resolves each id under the root
 * and builds the instance only when all of them are present. The views under searchFiltersLayout
 * and toolbar are wrapped in their own binding classes, so those fields expose nested bindings
 * instead of plain views. A missing id makes bind throw with the resource name of the first one it
 * failed to find.
 */
package com.veldadex.pisos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.materialswitch.MaterialSwitch;
import com.veldadex.pisos.R;
import com.veldadex.pisos.ui.view.font.FontButton;
import com.veldadex.pisos.ui.view.font.FontTextView;

public final class FragmentSearchFiltersBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView alert;

    @NonNull
    public final FontButton clearFilter;

    @NonNull
    public final LinearLayout noResultsLayout;

    @NonNull
    public final MaterialSwitch saveAlert;

    @NonNull
    public final FontTextView searchAlertTitle;

    @NonNull
    public final LinearLayout searchButtonLayout;

    @NonNull
    public final FontButton searchFilterPerform;

    /**
     * Nested binding built by passing the view under R.id.searchFiltersLayout to
     * SearchFiltersBinding.bind; the views inside that sub-layout are reached through its fields.
     */
    @NonNull
    public final SearchFiltersBinding searchFiltersLayout;

    @NonNull
    public final ConstraintLayout searchSave;

    /**
     * Uses the same id name as the tabs-top layout but is wrapped in ToolbarFiltersBinding, so the
     * toolbar fields of the two bindings have different types.
     */
    @NonNull
    public final ToolbarFiltersBinding toolbar;

    @NonNull
    public final View toolbarDivider;

    @NonNull
    public final LinearLayout undoFilterInfo;

    /**
     * Private, so only bind creates instances, after null-checking every argument; the parameter
     * order must match the constructor call at the end of bind.
     */
    private FragmentSearchFiltersBinding(
            @NonNull RelativeLayout rootView,
            @NonNull ImageView alert,
            @NonNull FontButton clearFilter,
            @NonNull LinearLayout noResultsLayout,
            @NonNull MaterialSwitch saveAlert,
            @NonNull FontTextView searchAlertTitle,
            @NonNull LinearLayout searchButtonLayout,
            @NonNull FontButton searchFilterPerform,
            @NonNull SearchFiltersBinding searchFiltersLayout,
            @NonNull ConstraintLayout searchSave,
            @NonNull ToolbarFiltersBinding toolbar,
            @NonNull View toolbarDivider,
            @NonNull LinearLayout undoFilterInfo) {
        this.rootView = rootView;
        this.alert = alert;
        this.clearFilter = clearFilter;
        this.noResultsLayout = noResultsLayout;
        this.saveAlert = saveAlert;
        this.searchAlertTitle = searchAlertTitle;
        this.searchButtonLayout = searchButtonLayout;
        this.searchFilterPerform = searchFilterPerform;
        this.searchFiltersLayout = searchFiltersLayout;
        this.searchSave = searchSave;
        this.toolbar = toolbar;
        this.toolbarDivider = toolbarDivider;
        this.undoFilterInfo = undoFilterInfo;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSearchFiltersBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent the root's layout_* attributes are not turned into layout params, and
        // the caller must attach the root itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSearchFiltersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the returned view the layout root, which bind later casts to RelativeLayout;
        // attaching is done by hand on the next line.
        View root = inflater.inflate(R.layout.fragment_search_filters, parent, false);
        // Requires a non-null parent when attachToParent is true. If bind then throws, the root
        // remains attached to parent.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static FragmentSearchFiltersBinding bind(@NonNull View rootView) {
        int id;
        // Same single-exit pattern: the first null lookup in this order breaks to the error path,
        // and the constructor is skipped.
        missingId: {
        id = R.id.alert;
        ImageView alert = ViewBindings.findChildViewById(rootView, id);
        if (alert == null) {
            break missingId;
        }

        id = R.id.clearFilter;
        FontButton clearFilter = ViewBindings.findChildViewById(rootView, id);
        if (clearFilter == null) {
            break missingId;
        }

        id = R.id.noResultsLayout;
        LinearLayout noResultsLayout = ViewBindings.findChildViewById(rootView, id);
        if (noResultsLayout == null) {
            break missingId;
        }

        id = R.id.saveAlert;
        MaterialSwitch saveAlert = ViewBindings.findChildViewById(rootView, id);
        if (saveAlert == null) {
            break missingId;
        }

        id = R.id.searchAlertTitle;
        FontTextView searchAlertTitle = ViewBindings.findChildViewById(rootView, id);
        if (searchAlertTitle == null) {
            break missingId;
        }

        id = R.id.searchButtonLayout;
        LinearLayout searchButtonLayout = ViewBindings.findChildViewById(rootView, id);
        if (searchButtonLayout == null) {
            break missingId;
        }

        id = R.id.search_filter_perform;
        FontButton searchFilterPerform = ViewBindings.findChildViewById(rootView, id);
        if (searchFilterPerform == null) {
            break missingId;
        }

        id = R.id.searchFiltersLayout;
        // Fetched as a plain View because it is passed to SearchFiltersBinding.bind, which runs
        // before the later ids in this method are checked.
        View searchFiltersLayout = ViewBindings.findChildViewById(rootView, id);
        if (searchFiltersLayout == null) {
            break missingId;
        }
        SearchFiltersBinding binding_searchFiltersLayout = SearchFiltersBinding.bind(searchFiltersLayout);

        id = R.id.searchSave;
        ConstraintLayout searchSave = ViewBindings.findChildViewById(rootView, id);
        if (searchSave == null) {
            break missingId;
        }

        id = R.id.toolbar;
        View toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar == null) {
            break missingId;
        }
        ToolbarFiltersBinding binding_toolbar = ToolbarFiltersBinding.bind(toolbar);

        id = R.id.toolbar_divider;
        View toolbarDivider = ViewBindings.findChildViewById(rootView, id);
        if (toolbarDivider == null) {
            break missingId;
        }

        id = R.id.undoFilterInfo;
        LinearLayout undoFilterInfo = ViewBindings.findChildViewById(rootView, id);
        if (undoFilterInfo == null) {
            break missingId;
        }

        // Reached only when all lookups succeeded; the cast fails with a ClassCastException if the
        // layout root is not a RelativeLayout.
        return new FragmentSearchFiltersBinding((RelativeLayout) rootView, alert, clearFilter, noResultsLayout, saveAlert, searchAlertTitle, searchButtonLayout, searchFilterPerform, binding_searchFiltersLayout, searchSave, binding_toolbar, toolbarDivider, undoFilterInfo);
        }
        // id still holds the value set just before the failed lookup, so the resource name given
        // is that of the first missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
