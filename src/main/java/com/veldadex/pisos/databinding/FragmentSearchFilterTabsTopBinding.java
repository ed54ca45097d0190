/*
 * Wraps the fragment_search_filter_tabs_top layout so callers reach each of its named views
 * through a typed final field instead of repeated id lookups. Callers start with one of the
 * inflate methods, which inflate the layout and hand its root to bind, or call bind directly on a
 * root view that already holds this layout. bind resolves every id under the root in a fixed order
 * and wraps the two included sub-layouts in their own binding classes. Only after that does it
 * build the instance through the private constructor. If any id is absent, no instance is created
 * and bind throws with the name of the first missing id.
 */
package com.veldadex.pisos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.veldadex.pisos.R;
import com.veldadex.pisos.ui.view.font.FontButton;
import com.veldadex.pisos.ui.view.font.FontTextView;

/**
 * Holds references only: nothing is inflated or looked up after construction, and because every
 * field is final, each one names the same view for the whole life of the instance.
 */
public final class FragmentSearchFilterTabsTopBinding implements ViewBinding {
    /**
     * Root of the layout, kept private and exposed only through getRoot; bind casts it to
     * RelativeLayout before construction, so a root of any other class cannot produce an instance.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Like every public field here, this is non-null once construction succeeds, because bind
     * refuses to build the instance when any id is missing; none of these views is optional.
     */
    @NonNull
    public final LinearLayout alertsListing;

    @NonNull
    public final FontTextView allFilters;

    @NonNull
    public final ImageView arrow;

    @NonNull
    public final ImageView arrowOld;

    @NonNull
    public final Chip chipResults;

    @NonNull
    public final RelativeLayout content;

    @NonNull
    public final ImageView emailValiationWarning;

    @NonNull
    public final ConstraintLayout emailValidation;

    @NonNull
    public final FontTextView emailValidationInfo;

    @NonNull
    public final FontTextView emailValidationTitle;

    /**
     * Holds a binding for a sub-layout rather than a raw view, built by passing the view found
     * under R.id.empty_related_results to that class's bind; reach the views inside it through
     * that binding's fields.
     */
    @NonNull
    public final ScrollSearchEmptyRelatedPlacesBinding emptyRelatedResults;

    @NonNull
    public final ConstraintLayout favoriteContact;

    @NonNull
    public final ImageView favoriteContactClose;

    @NonNull
    public final FontTextView favoriteContactInfo;

    @NonNull
    public final ImageView favoriteContactPhoto;

    @NonNull
    public final FontTextView favoriteContactTitle;

    @NonNull
    public final Chip filters;

    @NonNull
    public final ChipGroup filtersChip;

    @NonNull
    public final HorizontalScrollView filtersLayout;

    @NonNull
    public final RecyclerView listView;

    @NonNull
    public final RelativeLayout loading;

    @NonNull
    public final FontTextView resultsText;

    @NonNull
    public final ExtendedFloatingActionButton saveAlertButton;

    @NonNull
    public final FrameLayout searchContent;

    @NonNull
    public final LinearLayout searchTabs;

    @NonNull
    public final ConstraintLayout searchTabsAiSearch;

    @NonNull
    public final FontTextView searchTabsAiSearchText;

    /**
     * Typed only as View, so callers get no widget-specific methods from this field without a
     * cast.
     */
    @NonNull
    public final View searchTabsDivider;

    @NonNull
    public final ConstraintLayout searchTabsFilter;

    @NonNull
    public final FontTextView searchTabsFilterText;

    @NonNull
    public final FontButton searchTabsMap;

    @NonNull
    public final ShimmerFrameLayout shimmerLayout;

    @NonNull
    public final ConstraintLayout sort;

    @NonNull
    public final ConstraintLayout sortOld;

    @NonNull
    public final FontTextView sortOldText;

    @NonNull
    public final FontTextView sortText;

    @NonNull
    public final FontTextView sortedBy;

    @NonNull
    public final ConstraintLayout sortedByLayout;

    @NonNull
    public final ConstraintLayout sortedByLayoutOld;

    @NonNull
    public final FontTextView sortedByOld;

    /**
     * Like emptyRelatedResults, this is a nested binding, made by handing the view under
     * R.id.toolbar to ToolbarResultsBinding.bind, not the toolbar view itself.
     */
    @NonNull
    public final ToolbarResultsBinding toolbar;

    @NonNull
    public final View toolbarDivider;

    /**
     * Private, so instances come only from bind, which has already null-checked every argument.
     * Parameter order must match the call at the end of bind, so adding a view means changing the
     * field, this signature, the assignment and that call together.
     */
    private FragmentSearchFilterTabsTopBinding(
            @NonNull RelativeLayout rootView,
            @NonNull LinearLayout alertsListing,
            @NonNull FontTextView allFilters,
            @NonNull ImageView arrow,
            @NonNull ImageView arrowOld,
            @NonNull Chip chipResults,
            @NonNull RelativeLayout content,
            @NonNull ImageView emailValiationWarning,
            @NonNull ConstraintLayout emailValidation,
            @NonNull FontTextView emailValidationInfo,
            @NonNull FontTextView emailValidationTitle,
            @NonNull ScrollSearchEmptyRelatedPlacesBinding emptyRelatedResults,
            @NonNull ConstraintLayout favoriteContact,
            @NonNull ImageView favoriteContactClose,
            @NonNull FontTextView favoriteContactInfo,
            @NonNull ImageView favoriteContactPhoto,
            @NonNull FontTextView favoriteContactTitle,
            @NonNull Chip filters,
            @NonNull ChipGroup filtersChip,
            @NonNull HorizontalScrollView filtersLayout,
            @NonNull RecyclerView listView,
            @NonNull RelativeLayout loading,
            @NonNull FontTextView resultsText,
            @NonNull ExtendedFloatingActionButton saveAlertButton,
            @NonNull FrameLayout searchContent,
            @NonNull LinearLayout searchTabs,
            @NonNull ConstraintLayout searchTabsAiSearch,
            @NonNull FontTextView searchTabsAiSearchText,
            @NonNull View searchTabsDivider,
            @NonNull ConstraintLayout searchTabsFilter,
            @NonNull FontTextView searchTabsFilterText,
            @NonNull FontButton searchTabsMap,
            @NonNull ShimmerFrameLayout shimmerLayout,
            @NonNull ConstraintLayout sort,
            @NonNull ConstraintLayout sortOld,
            @NonNull FontTextView sortOldText,
            @NonNull FontTextView sortText,
            @NonNull FontTextView sortedBy,
            @NonNull ConstraintLayout sortedByLayout,
            @NonNull ConstraintLayout sortedByLayoutOld,
            @NonNull FontTextView sortedByOld,
            @NonNull ToolbarResultsBinding toolbar,
            @NonNull View toolbarDivider) {
        // Plain reference assignments with no checks; the @NonNull annotations only document the
        // contract that bind enforces.
        this.rootView = rootView;
        this.alertsListing = alertsListing;
        this.allFilters = allFilters;
        this.arrow = arrow;
        this.arrowOld = arrowOld;
        this.chipResults = chipResults;
        this.content = content;
        this.emailValiationWarning = emailValiationWarning;
        this.emailValidation = emailValidation;
        this.emailValidationInfo = emailValidationInfo;
        this.emailValidationTitle = emailValidationTitle;
        this.emptyRelatedResults = emptyRelatedResults;
        this.favoriteContact = favoriteContact;
        this.favoriteContactClose = favoriteContactClose;
        this.favoriteContactInfo = favoriteContactInfo;
        this.favoriteContactPhoto = favoriteContactPhoto;
        this.favoriteContactTitle = favoriteContactTitle;
        this.filters = filters;
        this.filtersChip = filtersChip;
        this.filtersLayout = filtersLayout;
        this.listView = listView;
        this.loading = loading;
        this.resultsText = resultsText;
        this.saveAlertButton = saveAlertButton;
        this.searchContent = searchContent;
        this.searchTabs = searchTabs;
        this.searchTabsAiSearch = searchTabsAiSearch;
        this.searchTabsAiSearchText = searchTabsAiSearchText;
        this.searchTabsDivider = searchTabsDivider;
        this.searchTabsFilter = searchTabsFilter;
        this.searchTabsFilterText = searchTabsFilterText;
        this.searchTabsMap = searchTabsMap;
        this.shimmerLayout = shimmerLayout;
        this.sort = sort;
        this.sortOld = sortOld;
        this.sortOldText = sortOldText;
        this.sortText = sortText;
        this.sortedBy = sortedBy;
        this.sortedByLayout = sortedByLayout;
        this.sortedByLayoutOld = sortedByLayoutOld;
        this.sortedByOld = sortedByOld;
        this.toolbar = toolbar;
        this.toolbarDivider = toolbarDivider;
    }

    /**
     * The covariant return narrows ViewBinding's View to RelativeLayout, so callers can use
     * layout-specific methods without a cast.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's layout_* attributes get no container to turn into
     * layout params and the root is attached nowhere; the caller must add it to a hierarchy
     * itself.
     */
    @NonNull
    public static FragmentSearchFilterTabsTopBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates against the given parent so the root's layout_* attributes become layout params for
     * that parent, but never lets the inflater attach it.
     */
    @NonNull
    public static FragmentSearchFilterTabsTopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view the layout's own root. With true, LayoutInflater
        // would return the parent instead, and bind would get the wrong view to search and to
        // cast.
        View root = inflater.inflate(R.layout.fragment_search_filter_tabs_top, parent, false);
        // Attaches by hand after inflation; a null parent with attachToParent set to true ends in
        // a NullPointerException here.
        if (attachToParent) parent.addView(root);
        // If bind throws for a missing id, the root has already been added to parent when
        // attachToParent is true, and it stays there.
        return bind(root);
    }

    /**
     * Works on any root view that holds this layout's ids, including one inflated elsewhere, and
     * returns either a fully populated binding or throws, never a partial one.
     */
    @NonNull
    public static FragmentSearchFilterTabsTopBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that, after a break, it still holds the id whose
        // lookup just failed; the error message reports that id.
        int id;
        // The labeled block acts as a single failure exit: each null check breaks to the code
        // after the block and skips the constructor call. Lookups run top to bottom, so only the
        // first missing id in this order is reported. For example, if both sort and toolbar are
        // absent, the message names sort.
        missingId: {
        id = R.id.alertsListing;
        // findChildViewById looks among the descendants of rootView, and its generic result takes
        // the declared type. A view that has this id but a different class therefore fails with a
        // ClassCastException rather than the missing-id error.
        LinearLayout alertsListing = ViewBindings.findChildViewById(rootView, id);
        if (alertsListing == null) {
            break missingId;
        }

        id = R.id.allFilters;
        FontTextView allFilters = ViewBindings.findChildViewById(rootView, id);
        if (allFilters == null) {
            break missingId;
        }

        id = R.id.arrow;
        ImageView arrow = ViewBindings.findChildViewById(rootView, id);
        if (arrow == null) {
            break missingId;
        }

        id = R.id.arrowOld;
        ImageView arrowOld = ViewBindings.findChildViewById(rootView, id);
        if (arrowOld == null) {
            break missingId;
        }

        id = R.id.chip_results;
        Chip chipResults = ViewBindings.findChildViewById(rootView, id);
        if (chipResults == null) {
            break missingId;
        }

        id = R.id.content;
        RelativeLayout content = ViewBindings.findChildViewById(rootView, id);
        if (content == null) {
            break missingId;
        }

        id = R.id.emailValiationWarning;
        ImageView emailValiationWarning = ViewBindings.findChildViewById(rootView, id);
        if (emailValiationWarning == null) {
            break missingId;
        }

        id = R.id.emailValidation;
        ConstraintLayout emailValidation = ViewBindings.findChildViewById(rootView, id);
        if (emailValidation == null) {
            break missingId;
        }

        id = R.id.emailValidationInfo;
        FontTextView emailValidationInfo = ViewBindings.findChildViewById(rootView, id);
        if (emailValidationInfo == null) {
            break missingId;
        }

        id = R.id.emailValidationTitle;
        FontTextView emailValidationTitle = ViewBindings.findChildViewById(rootView, id);
        if (emailValidationTitle == null) {
            break missingId;
        }

        id = R.id.empty_related_results;
        // Fetched as a plain View because it is only passed on to another binding class, never
        // stored as it is.
        View emptyRelatedResults = ViewBindings.findChildViewById(rootView, id);
        if (emptyRelatedResults == null) {
            break missingId;
        }
        // The nested bind runs at once, before the remaining ids here are checked, so its lookups
        // happen even if a later id in this layout turns out to be missing.
        ScrollSearchEmptyRelatedPlacesBinding binding_emptyRelatedResults = ScrollSearchEmptyRelatedPlacesBinding.bind(emptyRelatedResults);

        id = R.id.favoriteContact;
        ConstraintLayout favoriteContact = ViewBindings.findChildViewById(rootView, id);
        if (favoriteContact == null) {
            break missingId;
        }

        id = R.id.favoriteContactClose;
        ImageView favoriteContactClose = ViewBindings.findChildViewById(rootView, id);
        if (favoriteContactClose == null) {
            break missingId;
        }

        id = R.id.favoriteContactInfo;
        FontTextView favoriteContactInfo = ViewBindings.findChildViewById(rootView, id);
        if (favoriteContactInfo == null) {
            break missingId;
        }

        id = R.id.favoriteContactPhoto;
        ImageView favoriteContactPhoto = ViewBindings.findChildViewById(rootView, id);
        if (favoriteContactPhoto == null) {
            break missingId;
        }

        id = R.id.favoriteContactTitle;
        FontTextView favoriteContactTitle = ViewBindings.findChildViewById(rootView, id);
        if (favoriteContactTitle == null) {
            break missingId;
        }

        id = R.id.filters;
        Chip filters = ViewBindings.findChildViewById(rootView, id);
        if (filters == null) {
            break missingId;
        }

        id = R.id.filtersChip;
        ChipGroup filtersChip = ViewBindings.findChildViewById(rootView, id);
        if (filtersChip == null) {
            break missingId;
        }

        id = R.id.filtersLayout;
        HorizontalScrollView filtersLayout = ViewBindings.findChildViewById(rootView, id);
        if (filtersLayout == null) {
            break missingId;
        }

        id = R.id.listView;
        RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
        if (listView == null) {
            break missingId;
        }

        id = R.id.loading;
        RelativeLayout loading = ViewBindings.findChildViewById(rootView, id);
        if (loading == null) {
            break missingId;
        }

        id = R.id.resultsText;
        FontTextView resultsText = ViewBindings.findChildViewById(rootView, id);
        if (resultsText == null) {
            break missingId;
        }

        id = R.id.saveAlertButton;
        ExtendedFloatingActionButton saveAlertButton = ViewBindings.findChildViewById(rootView, id);
        if (saveAlertButton == null) {
            break missingId;
        }

        id = R.id.search_content;
        FrameLayout searchContent = ViewBindings.findChildViewById(rootView, id);
        if (searchContent == null) {
            break missingId;
        }

        id = R.id.search_tabs;
        LinearLayout searchTabs = ViewBindings.findChildViewById(rootView, id);
        if (searchTabs == null) {
            break missingId;
        }

        id = R.id.search_tabs_ai_search;
        ConstraintLayout searchTabsAiSearch = ViewBindings.findChildViewById(rootView, id);
        if (searchTabsAiSearch == null) {
            break missingId;
        }

        id = R.id.search_tabs_ai_search_text;
        FontTextView searchTabsAiSearchText = ViewBindings.findChildViewById(rootView, id);
        if (searchTabsAiSearchText == null) {
            break missingId;
        }

        id = R.id.search_tabs_divider;
        View searchTabsDivider = ViewBindings.findChildViewById(rootView, id);
        if (searchTabsDivider == null) {
            break missingId;
        }

        id = R.id.search_tabs_filter;
        ConstraintLayout searchTabsFilter = ViewBindings.findChildViewById(rootView, id);
        if (searchTabsFilter == null) {
            break missingId;
        }

        id = R.id.search_tabs_filter_text;
        FontTextView searchTabsFilterText = ViewBindings.findChildViewById(rootView, id);
        if (searchTabsFilterText == null) {
            break missingId;
        }

        id = R.id.search_tabs_map;
        FontButton searchTabsMap = ViewBindings.findChildViewById(rootView, id);
        if (searchTabsMap == null) {
            break missingId;
        }

        id = R.id.shimmerLayout;
        ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
        if (shimmerLayout == null) {
            break missingId;
        }

        id = R.id.sort;
        ConstraintLayout sort = ViewBindings.findChildViewById(rootView, id);
        if (sort == null) {
            break missingId;
        }

        id = R.id.sortOld;
        ConstraintLayout sortOld = ViewBindings.findChildViewById(rootView, id);
        if (sortOld == null) {
            break missingId;
        }

        id = R.id.sortOldText;
        FontTextView sortOldText = ViewBindings.findChildViewById(rootView, id);
        if (sortOldText == null) {
            break missingId;
        }

        id = R.id.sortText;
        FontTextView sortText = ViewBindings.findChildViewById(rootView, id);
        if (sortText == null) {
            break missingId;
        }

        id = R.id.sortedBy;
        FontTextView sortedBy = ViewBindings.findChildViewById(rootView, id);
        if (sortedBy == null) {
            break missingId;
        }

        id = R.id.sortedByLayout;
        ConstraintLayout sortedByLayout = ViewBindings.findChildViewById(rootView, id);
        if (sortedByLayout == null) {
            break missingId;
        }

        id = R.id.sortedByLayoutOld;
        ConstraintLayout sortedByLayoutOld = ViewBindings.findChildViewById(rootView, id);
        if (sortedByLayoutOld == null) {
            break missingId;
        }

        id = R.id.sortedByOld;
        FontTextView sortedByOld = ViewBindings.findChildViewById(rootView, id);
        if (sortedByOld == null) {
            break missingId;
        }

        id = R.id.toolbar;
        // Fetched as a plain View for the same reason as empty_related_results: it only feeds the
        // nested binding built below.
        View toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar == null) {
            break missingId;
        }
        // Like the earlier nested bind, this runs before toolbar_divider is checked, so a missing
        // divider is reported only after the toolbar's own lookups have run.
        ToolbarResultsBinding binding_toolbar = ToolbarResultsBinding.bind(toolbar);

        id = R.id.toolbar_divider;
        View toolbarDivider = ViewBindings.findChildViewById(rootView, id);
        if (toolbarDivider == null) {
            break missingId;
        }

        // Reached only when every lookup succeeded. The cast assumes the layout root is a
        // RelativeLayout, and the nested bindings, not their raw views, fill the
        // emptyRelatedResults and toolbar positions.
        return new FragmentSearchFilterTabsTopBinding((RelativeLayout) rootView, alertsListing, allFilters, arrow, arrowOld, chipResults, content, emailValiationWarning, emailValidation, emailValidationInfo, emailValidationTitle, binding_emptyRelatedResults, favoriteContact, favoriteContactClose, favoriteContactInfo, favoriteContactPhoto, favoriteContactTitle, filters, filtersChip, filtersLayout, listView, loading, resultsText, saveAlertButton, searchContent, searchTabs, searchTabsAiSearch, searchTabsAiSearchText, searchTabsDivider, searchTabsFilter, searchTabsFilterText, searchTabsMap, shimmerLayout, sort, sortOld, sortOldText, sortText, sortedBy, sortedByLayout, sortedByLayoutOld, sortedByOld, binding_toolbar, toolbarDivider);
        }
        // Runs only after a break; getResourceName turns the numeric id into its full resource
        // name, so the message names the missing view instead of showing a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        // Raised as a NullPointerException carrying the resource name from the line above, so
        // callers can tell which view the layout lacked.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
