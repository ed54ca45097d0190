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
            transportType = when (params.transportype) {
                // Transport type is sent as a number: CAR 2, BIKE 3, and every other value,
                // including any new enum entry, becomes 1.
                ProximitySearchTransportType.CAR -> 2
                ProximitySearchTransportType.BIKE -> 3
                else -> 1
            },
            search = params.search,
        )

        return locationsRepository.getProximitySearch(request)
    }
}
