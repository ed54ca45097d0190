/*
 * Contract for resolving coordinates to a location, with failure reported as a result value.
 */
package com.veldadex.pisos.domain.search

interface LocationRepository {

    suspend fun getLocationByGeoPosition(latitude: Double, longitude: Double): GetLocationByGeoPositionResult
}
