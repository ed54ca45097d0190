/*
 * Use case that passes a latitude and longitude unchanged to the location repository and returns
 * its result as is.
 */
package com.veldadex.pisos.domain.search

class GetLocationByGeoPosition(
    private val locationRepository: LocationRepository
) {

    suspend operator fun invoke(latitude: Double, longitude: Double): GetLocationByGeoPositionResult {
        return locationRepository.getLocationByGeoPosition(latitude, longitude)
    }
}
