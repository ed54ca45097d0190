/*
 * Drives a natural-language property search screen whose query, input mode and outcome flags live
 * in a state flow the UI observes, with the voice listening flag in a second flow. On creation it
 * loads the recent locations and restores the query of the current global search. searchAI sends
 * the query, the current coordinates and the previous level id to the use case, then maps its
 * three result kinds onto the loading, needMoreData and error flags. A successful result replaces
 * the global search held in PisosApplication and sets redirectToListing so the UI can navigate.
 */
package com.veldadex.pisos.ui.search

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.veldadex.pisos.domain.locations.AISearchInputMode
import com.veldadex.pisos.domain.locations.SearchAIDomainParams
import com.veldadex.pisos.domain.locations.SearchAIResponse
import com.veldadex.pisos.domain.locations.SearchAIResult
import com.veldadex.pisos.domain.locations.SearchAIUseCase
import com.veldadex.pisos.ui.PisosApplication
import com.veldadex.pisos.ui.model.Search
import com.veldadex.pisos.ui.model.SearchLocationWrapper
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class SearchAIViewModel(
    private val searchAIUseCase: SearchAIUseCase,
) : ViewModel() {

    /**
     * Single screen state; every change goes through update with copy, so fields not named in a
     * step keep their values.
     */
    private val _uiState = MutableStateFlow(
        SearchAIUiState()
    )
    val uiState: StateFlow<SearchAIUiState> = _uiState.asStateFlow()

    private val _isListening = MutableStateFlow(false)
    val isListening: StateFlow<Boolean> = _isListening.asStateFlow()

    init {
        _uiState.update { it.copy(locations = PisosApplication.getRecentLocations().toList()) }
        // Restore the query of the current search, if any
        PisosApplication.search?.aiSearchQuery?.let {
            // A blank stored query is ignored, so the field keeps the default from
            // SearchAIUiState.
            if (it.isNotBlank()) {
                _uiState.update { state -> state.copy(searchQuery = it) }
            }
        }
    }

    private fun newSearch(search: SearchAIResponse, query: String) {
        viewModelScope.launch {
            // The previous search is cleared before being replaced; with no current search the
            // safe call does nothing. The non-null assertions below rely on the assignment made on
            // the next line.
            PisosApplication.search?.Clear()
            PisosApplication.search = Search(search.searchContext)
            PisosApplication.search!!.location.name = search.locationName
            PisosApplication.search!!.location.title = search.locationName
            PisosApplication.searchExtraFilters = search.searchContext
            PisosApplication.search!!.keywords = search.keywords
            PisosApplication.search!!.aiSearchQuery = query
            // isON is true only when the returned search context contains the "F010-" marker.
            PisosApplication.search!!.isON = search.searchContext.contains("F010-")
            // Set last, so navigation is requested only after the global search is fully filled
            // in.
            _uiState.update { it.copy(redirectToListing = true) }
        }
    }

    fun onExampleClicked(text: String) {
        onQueryChange(text, isCustomText = false)
    }

    /**
     * Typed text defaults to custom; examples and shortcuts pass false.
     */
    fun onQueryChange(text: String, isCustomText: Boolean = true) {
        _uiState.update { state -> state.copy(searchQuery = text, isCustomText = isCustomText) }
    }

    fun searchAI() {
        viewModelScope.launch {
            // Loading is shown before the emptiness check. An empty query turns it off again with
            // needMoreData true and never reaches the use case. Only an empty string stops here: a
            // query of spaces is still sent.
            _uiState.update { it.copy(isInitialState = false, isLoading = true, error = false) }
            if (_uiState.value.searchQuery.isEmpty()) {
                _uiState.update {
                    it.copy(isInitialState = false, needMoreData = true, isLoading = false, error = false)
                }
                return@launch
            }
            // With no current location, latitude and longitude are sent as null; levelId is null
            // when no search exists yet.
            val location = PisosApplication.currentLocation
            val query = _uiState.value.searchQuery
            when (
                val result = searchAIUseCase(
                    params = SearchAIDomainParams(
                        question = query,
                        mode = _uiState.value.inputMode,
                        latitude = location?.latitude,
                        longitude = location?.longitude,
                        levelId = PisosApplication.search?.location?.lastLevelId
                    )
                )
            ) {
                is SearchAIResult.Ok -> {
                    // isLoading stays true on success because the screen is left through newSearch
                    // rather than showing results here.
                    _uiState.update {
                        it.copy(isInitialState = false, needMoreData = false, isLoading = true, error = false)
                    }
                    newSearch(search = result.search, query = query)
                }

                is SearchAIResult.NeedMoreData -> {
                    _uiState.update { uiState ->
                        uiState.copy(
                            isInitialState = false,
                            needMoreData = true,
                            isLoading = false,
                            error = false
                        )
                    }
                }

                is SearchAIResult.Error -> {
                    _uiState.update {
                        it.copy(isInitialState = false, needMoreData = false, isLoading = false, error = true)
                    }
                }
            }
        }
    }

    /**
     * The search button and the keyboard's search action.
     */
    fun onSearchClick(context: Context) {
        searchAI()
    }

    /**
     * A shortcut fills the query with its content and searches it at once.
     */
    fun onShortcutClick(code: String, value: String, content: String, origin: String) {
        // The query is updated before searchAI launches its coroutine, so the search reads the
        // shortcut content.
        onQueryChange(content, isCustomText = false)
        searchAI()
    }

    /**
     * A recent location becomes the searched location and the results open.
     */
    fun onSearchItemClick(location: SearchLocationWrapper, context: Context) {
        // Requires an existing global search; only its location and distance ordering change, and
        // its keywords and filters are kept.
        PisosApplication.search!!.location = location
        PisosApplication.search!!.orderByDistance = false
        _uiState.update { it.copy(redirectToListing = true) }
    }

    fun setInputMode(searchInputMode: AISearchInputMode) {
        _uiState.update { it.copy(inputMode = searchInputMode) }
    }

    fun setListeningState(listening: Boolean) {
        _isListening.value = listening
    }

}
