/*
 * Declares the suspending data-access contract for location lookups: listings, proximity search,
 * AI search and two suggestion calls. Each call takes one params object and returns a result type.
 */
package com.veldadex.pisos.domain.locations

import com.veldadex.pisos.domain.map.GetProximitySearchRequest
import com.veldadex.pisos.domain.map.GetProximitySearchResult
import com.veldadex.pisos.domain.property.GetLocationsDataParams
import com.veldadex.pisos.domain.property.GetLocationsResult

interface LocationsRepository {

    suspend fun getLocations(params: GetLocationsDataParams) : GetLocationsResult

    suspend fun getProximitySearch(params: GetProximitySearchRequest) : GetProximitySearchResult

    suspend fun searchAI(params: SearchAIDomainParams) : SearchAIResult

    /**
     * Callers must run this from a coroutine and handle the Ok, Unauthorized and Error cases.
     */
    suspend fun getSuggestLocation(params: GetSuggestLocationDataParams) : GetSuggestLocationResult

    /**
     * Its result separates authorization failures from other errors by case, not by message.
     */
    suspend fun getSearchSuggestLocations(params: GetSearchSuggestLocationsDataParams) : GetSearchSuggestLocationsResult

}
