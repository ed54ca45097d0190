/*
 * Wraps a LocationsApiService behind the LocationsRepository interface and sends every request
 * with a "bearer " header built from the token given at construction. Each method switches to
 * Dispatchers.IO and makes one service call. A non-null response is wrapped in Ok, and a null
 * response becomes Error. Failures are sorted by searching the exception message for a status
 * code: "401" gives Unauthorized in three methods, "400" gives NeedMoreData in searchAI, and
 * anything else gives Error. Nothing changes after construction, so the calls need no order.
 */
package com.veldadex.pisos.data.location

import com.veldadex.pisos.domain.locations.AISearchInputMode
import com.veldadex.pisos.domain.locations.GetSearchSuggestLocationsDataParams
import com.veldadex.pisos.domain.locations.GetSearchSuggestLocationsResult
import com.veldadex.pisos.domain.locations.GetSuggestLocationDataParams
import com.veldadex.pisos.domain.locations.GetSuggestLocationResult
import com.veldadex.pisos.domain.locations.LocationsRepository
import com.veldadex.pisos.domain.locations.SearchAIDomainParams
import com.veldadex.pisos.domain.locations.SearchAIRequest
import com.veldadex.pisos.domain.locations.SearchAIResult
import com.veldadex.pisos.domain.map.GetProximitySearchRequest
import com.veldadex.pisos.domain.map.GetProximitySearchResult
import com.veldadex.pisos.domain.property.GetLocationsDataParams
import com.veldadex.pisos.domain.property.GetLocationsResult

import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class NetworkLocationsRepository(
    private val locationsApiService: LocationsApiService,
    private val token: String
) : LocationsRepository {

    override suspend fun getLocations(params: GetLocationsDataParams): GetLocationsResult = withContext(Dispatchers.IO) {
        try {
            // A null text makes !! throw inside the try, so a request without text returns Error
            // rather than crashing the caller.
            locationsApiService.getSuggestLocations("bearer $token", params.getLocationsRequest.text!!)?.let {
                GetLocationsResult.Ok(it)
            } ?: run {
                GetLocationsResult.Error
            }
        } catch (e: Throwable) {
            when {
                // The status is found only by substring, so any message containing "401", such as
                // "HTTP 401 Unauthorized", maps to Unauthorized.
                e.message?.contains("401") == true -> {
                    GetLocationsResult.Unauthorized
                }
                else -> GetLocationsResult.Error
            }
        }
    }

    override suspend fun getProximitySearch(params: GetProximitySearchRequest): GetProximitySearchResult = withContext(Dispatchers.IO) {
        try {
            // Besides the request fields, this sends two fixed "1" values, the transport type's
            // toString() text and the device's current language code.
            locationsApiService.getProximitySearch(
                "bearer $token",
                params.latitude,
                params.longitude,
                params.neCoordinate,
                params.swCoordinate,
                params.isochroneValue,
                params.search,
                "1",
                "1",
                params.transportType.toString(),
                Locale.getDefault().language
            )?.let {
                GetProximitySearchResult.Ok(it)
            } ?: run {
                GetProximitySearchResult.Error
            }
        } catch (e: Throwable) {
            // Unlike the other lookups, a 401 here is not singled out, so an expired token looks
            // the same as any other failure.
            GetProximitySearchResult.Error
        }
    }

    override suspend fun getSearchSuggestLocations(params: GetSearchSuggestLocationsDataParams): GetSearchSuggestLocationsResult = withContext(Dispatchers.IO) {
        try {
            // These fields pass through without null assertions, so any nulls reach the service
            // unchanged.
            locationsApiService.getSearchSuggestLocations(
                "bearer $token",
                params.getSearchSuggestLocationsRequest.text,
                params.getSearchSuggestLocationsRequest.operation,
                params.getSearchSuggestLocationsRequest.family,
                params.getSearchSuggestLocationsRequest.isON
            )?.let {
                GetSearchSuggestLocationsResult.Ok(it)
            } ?: run {
                GetSearchSuggestLocationsResult.Error
            }
        } catch (e: Throwable) {
            when {
                e.message?.contains("401") == true -> {
                    GetSearchSuggestLocationsResult.Unauthorized
                }
                else -> GetSearchSuggestLocationsResult.Error
            }
        }
    }

    override suspend fun getSuggestLocation(params: GetSuggestLocationDataParams): GetSuggestLocationResult = withContext(Dispatchers.IO) {
        try {
            // All four fields are asserted non-null, so a request missing any one of them throws
            // here and returns Error.
            locationsApiService.getSuggestLocation(
                "bearer $token",
                params.getSuggestLocationRequest.streetId!!,
                params.getSuggestLocationRequest.localityId!!,
                params.getSuggestLocationRequest.postalCode!!,
                params.getSuggestLocationRequest.number!!
            )?.let {
                GetSuggestLocationResult.Ok(it)
            } ?: run {
                GetSuggestLocationResult.Error
            }
        } catch (e: Throwable) {
            when {
                e.message?.contains("401") == true -> {
                    GetSuggestLocationResult.Unauthorized
                }
                else -> GetSuggestLocationResult.Error
            }
        }
    }

    override suspend fun searchAI(params: SearchAIDomainParams): SearchAIResult = withContext(Dispatchers.IO) {
        try {
            // Language follows the device default locale at call time, as a lowercase code such as
            // "es".
            // Each screen names the query, mode, position and last location differently; whichever
            // it set is sent.
            locationsApiService.searchAI(
                appId = 2,
                authToken = "bearer $token",
                searchAIRequest =
                    SearchAIRequest(
                        text = params.searchQuery ?: params.question ?: params.aiText,
                        culture = Locale.getDefault().language,
                        inputModeId = (params.inputMode ?: params.mode ?: AISearchInputMode.TEXT).type,
                        latitude = params.latitude ?: params.userLatitude,
                        longitude = params.longitude ?: params.userLongitude,
                        lastSearchLocationId = params.lastSearchLocationId ?: params.levelId ?: params.locationId
                    )
            )?.let {
                // A non-null body counts as success whatever it contains, and only a null body
                // becomes Error.
                SearchAIResult.Ok(it)
            } ?: run {
                SearchAIResult.Error
            }
        } catch (e: Exception) {
            // This catches Exception only, so a Throwable that is not an Exception, such as an
            // OutOfMemoryError, reaches the caller. A message containing "400" turns into
            // NeedMoreData, which lets callers ask the user for more input instead of showing a
            // failure.
            if (e.message?.contains("400") == true) {
                SearchAIResult.NeedMoreData
            } else {
                SearchAIResult.Error
            }
        }
    }
}
