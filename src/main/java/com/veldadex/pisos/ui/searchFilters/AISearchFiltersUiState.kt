/*
 * Immutable state for the AI search filters screen; the defaults describe an idle screen with an
 * empty text query.
 */
package com.veldadex.pisos.ui.searchFilters

import com.veldadex.pisos.domain.locations.AISearchInputMode

/**
 * hasError is nullable, so null is a third state beside true and false.
 */
data class AISearchFiltersUiState(
    val isLoading: Boolean = false,
    val isIdle: Boolean = true,
    val needsMoreData: Boolean = false,
    val isSearching: Boolean = false,
    val filtersApplied: Boolean = false,
    val hasError: Boolean? = null,
    val searchQuery: String = "",
    val inputMode: AISearchInputMode = AISearchInputMode.TEXT,
)
