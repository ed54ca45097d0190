/*
 * Activity that hosts the tabbed SearchFiltersFragment. It reads the list type, selected feature,
 * starting tab and listing flags from the intent, adds the fragment only on first creation, and
 * tracks a screen view on every onCreate.
 */
package com.veldadex.pisos.ui.searchFilters

import android.os.Bundle
import androidx.core.view.ViewCompat
import com.veldadex.pisos.R
import com.veldadex.pisos.domain.tracking.ScreenTracker
import com.veldadex.pisos.ui.activity.LocationListenerActivity
import org.koin.android.ext.android.get

class FiltersActivity : LocationListenerActivity() {

    private val tracker: ScreenTracker = get()

    companion object {
        const val ARG_IS_LIST_VIEW_TYPE = "is_list_view_type"
        const val SELECTED_FEATURE = "selected_feature"
        const val INITIAL_TAB = "initialTab"
        const val IS_FROM_LISTING = "isFromListing"

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_filters)

        // Returns the insets untouched, so the children still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(android.R.id.content)) { _, insets ->
            insets
        }

        // Missing extras fall back to false, null and tab 0.
        val isListViewType = intent.getBooleanExtra(ARG_IS_LIST_VIEW_TYPE, false)
        val selectedFeature = intent.getStringExtra(SELECTED_FEATURE)
        val initialTab = intent.getIntExtra(INITIAL_TAB, 0)
        val isFromListing = intent.getBooleanExtra(IS_FROM_LISTING, false)

        // Runs only on first creation, so a restored fragment is kept on recreation.
        // commitAllowingStateLoss does not throw if state was already saved.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(
                    R.id.filters_content,
                    SearchFiltersFragment.newInstance(
                        isListViewTypeSelected = isListViewType,
                        selectedFeature = selectedFeature,
                        isFromListing = isFromListing,
                        initialTab = initialTab
                    ),
                    SearchFiltersFragment.TAG
                )
                .commitAllowingStateLoss()
        }

        // Runs on every onCreate, including recreation, so a rotation logs another screen view.
        val pageUrl = "parrilla/filtrar"
        val gaCategories = "varios"
        tracker.trackScreenView("FiltersActivity", pageUrl, gaCategories)
    }
}
