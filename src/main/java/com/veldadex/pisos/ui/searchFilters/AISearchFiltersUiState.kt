package com.veldadex.pisos.ui.searchFilters

import com.veldadex.pisos.domain.locations.AISearchInputMode

/**
 * The error field is nullable, so its null default stays distinct from an explicit false.
 */
data class AISearchFiltersUiState(
    val isLoading: Boolean = false,
    val needMoreData: Boolean = false,
    val searching: Boolean = false,
    val searchCompleted: Boolean = false,
    val error: Boolean? = null,
    val searchQuery: String = "",
    val inputMode: AISearchInputMode = AISearchInputMode.TEXT,
)
