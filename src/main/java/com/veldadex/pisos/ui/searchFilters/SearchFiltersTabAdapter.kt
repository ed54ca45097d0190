package com.veldadex.pisos.ui.searchFilters

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * ViewPager2 adapter for the tabbed search filters experience
 * Provides two tabs: Classic (existing filters) and AI (AI-powered search)
 */
class SearchFiltersTabAdapter(
    fragment: Fragment,
    private val isListViewTypeSelected: Boolean,
    private val selectedFeature: String?,
    private val isFromListing: Boolean
) : FragmentStateAdapter(fragment) {

    /**
     * Must match the positions handled in createFragment: 0 is Classic, 1 is AI, and any other
     * position throws.
     */
    override fun getItemCount(): Int = 2

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> ClassicFiltersFragment.newInstance(isListViewTypeSelected, selectedFeature, isFromListing)
            1 -> AISearchFiltersFragment.newInstance()
            else -> throw IllegalArgumentException("Invalid position: $position")
        }
    }
}
