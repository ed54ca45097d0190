/*
 * Holds the immutable state of the AI search screen, with defaults for an idle first view: not
 * loading, empty query, text input mode and no locations.
 */
package com.veldadex.pisos.ui.search

import com.veldadex.pisos.domain.locations.AISearchInputMode
import com.veldadex.pisos.ui.model.SearchLocationWrapper

data class SearchAIUiState(
    val isLoading: Boolean = false,
    val needMoreData: Boolean = false,
    val searching: Boolean = false,
    val redirectToListing: Boolean = false,
    val error: Boolean? = null,
    val searchQuery: String = "",
    val isCustomText: Boolean? = null,
    val inputMode: AISearchInputMode = AISearchInputMode.TEXT,
    val isInitialState: Boolean = true,
    val locations: List<SearchLocationWrapper> = emptyList()
)
