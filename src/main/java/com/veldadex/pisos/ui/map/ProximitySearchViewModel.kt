/*
 * Turns typed text into location suggestions and a chosen suggestion into a proximity search,
 * publishing each outcome through LiveData. getSuggests feeds onGetSuggestsEvent.
 * getSuggestLocationCoordinates resolves a suggestion to coordinates, then chains into
 * getProximitySearchResults using the current slider and transport values. Every call runs in
 * viewModelScope, so pending work is cancelled when the ViewModel is cleared.
 */
package com.veldadex.pisos.ui.map

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.veldadex.pisos.domain.locations.GetSuggestLocation
import com.veldadex.pisos.domain.locations.GetSuggestLocationDomainParams
import com.veldadex.pisos.domain.locations.GetSuggestLocationResult
import com.veldadex.pisos.domain.map.GetProximitySearch
import com.veldadex.pisos.domain.map.GetProximitySearchParams
import com.veldadex.pisos.domain.map.GetProximitySearchResponse
import com.veldadex.pisos.domain.map.GetProximitySearchResult
import com.veldadex.pisos.domain.map.ProximitySearchTransportType
import com.veldadex.pisos.domain.property.GetLocationsDomainParams
import com.veldadex.pisos.domain.property.GetLocationsResult
import com.veldadex.pisos.domain.property.GetSuggests
import com.veldadex.pisos.domain.property.SuggestLocation
import com.veldadex.pisos.ui.PisosApplication
import java.util.ArrayList
import kotlinx.coroutines.launch

class ProximitySearchViewModel(private val getSuggests: GetSuggests, private val getSuggestLocation: GetSuggestLocation,
                               private val getProximitySearch: GetProximitySearch) : ViewModel() {

    /**
     * Only an Ok result updates this; Error and Unauthorized leave the previous list in place.
     */
    val onGetSuggestsEvent = MutableLiveData<ArrayList<SuggestLocation>>()
    /**
     * A signal-only event: Unit carries no data, and each assignment notifies observers. It fires
     * for an incomplete suggestion and for a failed coordinate lookup.
     */
    val onGetSuggestLocationError = MutableLiveData<Unit>()

    val onProximitySearchResultEvent = MutableLiveData<GetProximitySearchResponse>()
    val onProximitySearchResultError = MutableLiveData<Unit>()

    /**
     * Read as whole minutes through toInt, so a fractional value truncates, for example 12.7f
     * becomes 12.
     */
    var proximitySearchSliderValue = 10f
    var proximitySearchTransportValue = ProximitySearchTransportType.CAR

    fun getSuggests(text: String) {
        viewModelScope.launch {
            // This call resolves to the injected use case's invoke, not to this method, because
            // its argument is a GetLocationsDomainParams rather than a String.
            when(val result = getSuggests(GetLocationsDomainParams(text))) {
                is GetLocationsResult.Ok -> onGetSuggestsEvent.value = result.getLocationsResponse.suggestLocations
                is GetLocationsResult.Error -> {}
                is GetLocationsResult.Unauthorized -> {}
            }

        }
    }

    // Solo se pide la localización si el SuggestLocation tiene la calle completa;
    // en caso contrario se notifica el error
    fun getSuggestLocationCoordinates(suggestLocation: SuggestLocation) {
        viewModelScope.launch {
            // Null fields become empty strings so one isEmpty test covers both absent and empty
            // values; streetType has no default and is tested against null instead.
            val streetId = suggestLocation.streetId ?: ""
            val localityId = suggestLocation.localityId ?: ""
            val postalCode = suggestLocation.postalCode ?: ""
            val streetName = suggestLocation.streetName ?: ""
            val streetType = suggestLocation.streetType

            if (streetId.isEmpty() || localityId.isEmpty() || postalCode.isEmpty() || streetName.isEmpty() || streetType == null) {
                onGetSuggestLocationError.value = Unit
            } else {

                // The nullable fields go in directly; the guard above has already ensured the
                // first three are non-empty. number is passed as it is, even when null.
                when (val result = getSuggestLocation(GetSuggestLocationDomainParams(suggestLocation.streetId, suggestLocation.localityId,
                    suggestLocation.postalCode, suggestLocation.number))) {
                    is GetSuggestLocationResult.Ok -> {
                        // y is used as latitude and x as longitude. The slider and transport
                        // values are read at this moment, so changing them later does not alter
                        // this request.
                        getProximitySearchResults(result.getSuggestLocationResponse.coordinate.y.toDouble(), result.getSuggestLocationResponse.coordinate.x.toDouble(),
                            null, null, suggestLocation, proximitySearchSliderValue.toInt(),
                            proximitySearchTransportValue, PisosApplication.search.toString())
                    }

                    is GetSuggestLocationResult.Error -> onGetSuggestLocationError.value = Unit
                    is GetSuggestLocationResult.Unauthorized -> {}
                }
            }
        }
    }

    fun getProximitySearchResults(latitude: Double, longitude: Double, neCoordinate: String?, swCoordinate: String?, suggestLocation: SuggestLocation, minutes: Int, transportType: ProximitySearchTransportType, searchContext: String) {
        viewModelScope.launch {
            when(val result = getProximitySearch(GetProximitySearchParams(latitude, longitude, neCoordinate, swCoordinate, minutes, transportType, searchContext))) {
                is GetProximitySearchResult.Ok -> {
                    // The inputs are copied onto the response so observers receive the centre
                    // point, suggestion, transport and minutes together with the results.
                    result.response.latitude = latitude
                    result.response.longitude = longitude
                    result.response.suggestLocation = suggestLocation
                    // También enviamos los parámetros seleccionados
                    result.response.transportType = transportType
                    result.response.isochroneValue = minutes
                    onProximitySearchResultEvent.value = result.response
                }
                is GetProximitySearchResult.Error -> onProximitySearchResultError.value = Unit
            }
        }
    }
}
