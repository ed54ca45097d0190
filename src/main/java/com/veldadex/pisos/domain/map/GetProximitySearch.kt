/*
 * Use case that copies proximity search parameters into a repository request, converting the
 * transport type enum to its integer value, and returns the repository's result as is.
 */
package com.veldadex.pisos.domain.map

import com.veldadex.pisos.domain.locations.LocationsRepository

class GetProximitySearch(private val locationsRepository: LocationsRepository) {

    suspend operator fun invoke(params: GetProximitySearchParams): GetProximitySearchResult {
        val request = GetProximitySearchRequest(
            latitude = params.latitude,
            longitude = params.longitude,
            neCoordinate = params.neCoordinate,
            swCoordinate = params.swCoordinate,
            isochroneValue = params.isochroneValue,
            // Transport type is sent as the enum's own code: CAR 1, BIKE 2, WALK 3, PUBLIC_TRANSPORT 4.
            transportType = params.transportype.value,
            search = params.search,
        )

        // Success or failure comes only from the repository, because nothing here catches
        // exceptions or maps errors.
        return locationsRepository.getProximitySearch(request)
    }
}
