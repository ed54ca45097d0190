/*
 * Runs location lookups in viewModelScope and hands their results to observers through LiveData
 * fields. fetchDescendants reduces the wrapper to one location code, fetches that location on the
 * IO dispatcher and posts it to onGetDescendantsEvent. getSearchSuggestLocations calls the
 * suggestion use case, updates the two result flags and posts the suggestions to
 * onGetSearchSuggestLocationsEvent.
 */
package com.veldadex.pisos.ui.search

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.veldadex.pisos.domain.locations.GetSearchSuggestLocations
import com.veldadex.pisos.domain.locations.GetSearchSuggestLocationsDomainParams
import com.veldadex.pisos.domain.locations.GetSearchSuggestLocationsResult
import com.veldadex.pisos.domain.locations.SearchSuggestLocation
import com.veldadex.pisos.ui.model.SearchLocation
import com.veldadex.pisos.ui.model.SearchLocationWrapper
import com.veldadex.pisos.ui.services.LocationService

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SearchViewModel(

    private val getSearchSuggestLocations: GetSearchSuggestLocations,
    val locationServices: LocationService

) : ViewModel() {

    /**
     * Set only by a successful suggestion request, so it keeps its previous value after Error or
     * Unauthorized.
     */
    var thereAreMoreResults = false
    var resultsAreExactsByName = false
    /**
     * Carries the suggestions together with the query text that produced them.
     */
    val onGetSearchSuggestLocationsEvent = MutableLiveData<Pair<List<SearchSuggestLocation>, String>>()
    val onGetDescendantsEvent = MutableLiveData<SearchLocation>()
    val onGetLocationByGeoPositionEvent = MutableLiveData<SearchLocation>()

    fun fetchDescendants(location: SearchLocationWrapper) {
        viewModelScope.launch {
            var locationCode: String
            // For a 50-character Code the slice covers indices 20 to 34, so fifteen characters. A
            // Code shorter than 30 characters makes substring throw.
            if (location.selectedLocations.size > 1) {
                // With several selected locations, only a fixed slice of the combined code is looked up
                locationCode = location.get().Code.substring(location.get().Code.length - 30, location.get().Code.length - 15)
            } else {
                locationCode = location.getCode()
            }
            var result: SearchLocation? = null

            // Only the lookup leaves the main dispatcher, because LiveData.value must be set on
            // the main thread once withContext returns.
            withContext(Dispatchers.IO) {
                result = locationServices.getLocation(locationCode)
            }

            // A null lookup result is posted as null.
            onGetDescendantsEvent.value = result
        }
    }

    fun getSearchSuggestLocations(text: String, operation: String, family: String, isON: Boolean) {
        viewModelScope.launch {
            val result = getSearchSuggestLocations.invoke(GetSearchSuggestLocationsDomainParams(text, operation, family, isON))
            // Error and Unauthorized post nothing.
            when (result) {
                is GetSearchSuggestLocationsResult.Ok -> {
                    thereAreMoreResults = result.getSearchSuggestLocationResponse.thereAreMoreResults
                    resultsAreExactsByName = result.getSearchSuggestLocationResponse.resultsAreExactsByName
                    onGetSearchSuggestLocationsEvent.value = Pair(result.getSearchSuggestLocationResponse.searchLocationSuggests, text)
                }
                is GetSearchSuggestLocationsResult.Error -> {
                }
                is GetSearchSuggestLocationsResult.Unauthorized -> {
                }
            }
        }

    }

}
