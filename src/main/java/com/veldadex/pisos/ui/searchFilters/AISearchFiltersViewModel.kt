package com.veldadex.pisos.ui.searchFilters

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.veldadex.pisos.domain.locations.AISearchInputMode
import com.veldadex.pisos.domain.locations.SearchAIDomainParams
import com.veldadex.pisos.domain.locations.SearchAIResponse
import com.veldadex.pisos.domain.locations.SearchAIResult
import com.veldadex.pisos.domain.locations.SearchAIUseCase
import com.veldadex.pisos.ui.PisosApplication
import com.veldadex.pisos.ui.model.Search
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * ViewModel for the tabbed searchFilters experience (Classic + AI)
 */
class AISearchFiltersViewModel(
    private val searchAIUseCase: SearchAIUseCase
) : ViewModel() {

    private val _uiState = MutableStateFlow(AISearchFiltersUiState())
    val uiState: StateFlow<AISearchFiltersUiState> = _uiState.asStateFlow()

    private val _isListening = MutableStateFlow(false)
    val isListening: StateFlow<Boolean> = _isListening.asStateFlow()

    // Track current Search state for UI updates
    private val _currentSearch = MutableStateFlow<Search?>(null)
    val currentSearch: StateFlow<Search?> = _currentSearch.asStateFlow()

    // Job for searchAI request to allow cancellation
    private var searchJob: Job? = null

    /**
     * Update search query text
     */
    fun onQueryChange(text: String) {
        _uiState.update {
            it.copy(
                searchQuery = text
            )
        }
    }

    /**
     * Fill example query
     */
    fun onExampleClicked(text: String) {
        onQueryChange(text)
    }

    /**
     * Set listening state for voice input
     */
    fun setListeningState(listening: Boolean) {
        _isListening.value = listening
    }

    /**
     * Set input mode for the AI search
     */
    fun setInputMode(searchInputMode: AISearchInputMode) {
        _uiState.update {
            it.copy(
                inputMode = searchInputMode
            )
        }
    }

    /**
     * Execute AI search
     * Uses SearchAIUseCase to call backend
     */
    fun searchAI() {
        // Cancels any earlier request so a slower older response cannot overwrite the state of a
        // newer query.
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            // The state switches to searching before the empty check, so an empty query goes
            // through searching and ends in needsMoreData.
            _uiState.update { it.copy(isIdle = false, isSearching = true, hasError = false) }

            val query = uiState.value.searchQuery
            // Only an empty string is stopped here; a whitespace-only query is still sent to the
            // use case.
            if (query.isEmpty()) {
                _uiState.update { it.copy(isIdle = false, needsMoreData = true, isSearching = false, filtersApplied = false, hasError = false) }
                return@launch
            }
            // With no known location, latitude and longitude are sent as null.
            val userLocation = PisosApplication.currentLocation
            val searchAIParams = SearchAIDomainParams(
                aiText = query,
                inputMode = uiState.value.inputMode,
                userLatitude = userLocation?.latitude,
                userLongitude = userLocation?.longitude,
                locationId = PisosApplication.search?.location?.lastLevelId
            )
            val result = searchAIUseCase(searchAIParams)

            when (result) {
                is SearchAIResult.Ok -> {
                    // isSearching stays true on success until applyAIFilters finishes and sets
                    // filtersApplied.
                    _uiState.update { it.copy(isIdle = false, needsMoreData = false, isSearching = true, filtersApplied = false, hasError = false) }
                    // applyAIFilters launches its own coroutine, which searchJob does not track,
                    // so cancelSearch does not stop it once started.
                    applyAIFilters(result.search, query)
                }
                is SearchAIResult.NeedMoreData -> {
                    _uiState.update {
                        it.copy(
                            isIdle = false,
                            needsMoreData = true,
                            isSearching = false,
                            filtersApplied = false,
                            hasError = false
                        )
                    }
                }
                is SearchAIResult.Error -> {
                    _uiState.update {
                        it.copy(
                            isIdle = false,
                            needsMoreData = false,
                            isSearching = false,
                            filtersApplied = false,
                            hasError = true
                        )
                    }
                }
            }
        }
    }

    /**
     * Apply AI filters to global Search state
     * Emit the Search instance to update any observing UI components
     */
    private fun applyAIFilters(searchAIResponse: SearchAIResponse, query: String) {
        viewModelScope.launch {
            // Clears the previous global search when one is set.
            PisosApplication.search?.Clear()
            // The old global instance is replaced, so every field below is set on the new Search.
            PisosApplication.search = Search(searchAIResponse.searchContext)
            PisosApplication.search!!.location.name = searchAIResponse.locationName
            PisosApplication.search!!.location.title = searchAIResponse.locationName
            PisosApplication.searchExtraFilters = searchAIResponse.searchContext
            PisosApplication.search!!.keywords = searchAIResponse.keywords
            // Store the AI query that produced these filters
            PisosApplication.search!!.aiSearchQuery = query
            PisosApplication.search!!.isON = searchAIResponse.searchContext.contains("F010-")
            // Update MutableStateFlow with fresh clone
            _currentSearch.value = PisosApplication.search!!.clone()
            _uiState.update {
                it.copy (
                    isSearching = false,
                    filtersApplied = true
                )
            }
        }
    }

    /**
     * Cancel ongoing search request
     */
    fun cancelSearch() {
        Log.d("AISearchFiltersVM", "cancelSearch: Canceling AI search")
        // Clearing the job means a later searchAI has nothing to cancel; isIdle and filtersApplied
        // keep their current values.
        searchJob?.cancel()
        searchJob = null
        _uiState.update {
            it.copy(
                needsMoreData = false,
                isSearching = false,
                hasError = false
            )
        }
    }

    /**
     * Sync current search state from global Search
     * Call this when the tab becomes visible to show any filters applied from the Classic tab
     */
    fun syncFromGlobalSearch() {
        val globalSearch = PisosApplication.search
        Log.d("AISearchFiltersVM", "syncFromGlobalSearch called")

        globalSearch?.let {
            Log.d("AISearchFiltersVM", "  - Location: ${it.location.name}")
            Log.d("AISearchFiltersVM", "  - Operation: ${it.operation}")
            Log.d("AISearchFiltersVM", "  - PlaceKind: ${it.placeKindName}")
            Log.d("AISearchFiltersVM", "  - Price: ${it.price_min} - ${it.price_max}")
            Log.d("AISearchFiltersVM", "  - Rooms: ${it.roomsFrom}")
            Log.d("AISearchFiltersVM", "  - AI Query: ${it.aiSearchQuery ?: ""}")

            // Update the MutableStateFlow - StateFlow will automatically handle equals() check
            // and only emit to collectors if the value has actually changed
            val clonedSearch = it.clone()
            // StateFlow compares with equals(), so an unchanged search does not re-emit.
            _currentSearch.value = clonedSearch

            // Sync AI search query from global Search to keep tab's search bar in sync
            it.aiSearchQuery?.let { query ->
                if (query.isNotBlank()) {
                    // A null or blank stored query leaves the current search bar text as it is.
                    _uiState.update { state ->
                        state.copy(searchQuery = query)
                    }
                }
            }

            Log.d("AISearchFiltersVM", "currentSearch updated successfully")
        } ?: run {
            // With no global search, currentSearch and the query both keep their previous values.
            Log.w("AISearchFiltersVM", "globalSearch is null!")
        }
    }
}
