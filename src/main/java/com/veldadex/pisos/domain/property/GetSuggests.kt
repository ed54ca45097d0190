package com.veldadex.pisos.domain.property

import com.veldadex.pisos.domain.locations.LocationsRepository

class GetSuggests(private val locationsRepository: LocationsRepository) {

    /**
     * Copies the typed text into a fresh request and returns the repository's result unchanged,
     * whether Ok, Error or Unauthorized.
     */
    suspend operator fun invoke(params: GetLocationsDomainParams): GetLocationsResult {
        val request = GetLocationsRequest(params.suggest)
        return locationsRepository.getLocations(GetLocationsDataParams(request))
    }
}
