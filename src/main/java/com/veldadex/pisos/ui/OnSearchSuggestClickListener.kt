package com.veldadex.pisos.ui

import com.veldadex.pisos.ui.model.SearchLocation

/**
 * Called when a location is picked from the suggestions or the descendants list. With exit the
 * picking screen returns the location; otherwise it shows the location's descendants.
 */
interface OnSearchSuggestClickListener {
    fun onSearchSuggestionSelected(
        title: String,
        searchlocations: List<SearchLocation>,
        allSelected: Boolean,
        exit: Boolean
    )
}
