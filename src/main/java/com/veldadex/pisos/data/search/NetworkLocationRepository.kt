/*
 * Implements LocationRepository by calling the location API on the IO dispatcher and returning Ok
 * with the response, or Error on failure.
 */
package com.veldadex.pisos.data.search

import com.veldadex.pisos.domain.search.GetLocationByGeoPositionResult
import com.veldadex.pisos.domain.search.LocationRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class NetworkLocationRepository(private val locationApiService: LocationApiService) :
    LocationRepository {

    override suspend fun getLocationByGeoPosition(
        latitude: Double, longitude: Double
    ): GetLocationByGeoPositionResult = withContext(Dispatchers.IO) {
        try {
            val resp = locationApiService.getLocationByGeoPosition(
                latitude, longitude
            )
            // A null response also maps to Error, so Ok always carries a value.
            resp?.let {
                GetLocationByGeoPositionResult.Ok(it)
            } ?: run {
                GetLocationByGeoPositionResult.Error
            }
        } catch (e: Exception) {
            // Only Exception is caught here, so an Error such as OutOfMemoryError still propagates
            // to the caller.
            GetLocationByGeoPositionResult.Error
        }
    }

}
