package com.veldadex.pisos.domain.locations

class GetSearchSuggestLocations(private val locationsRepository: LocationsRepository) {

    /**
     * Copies the four fields into a fresh request and returns the repository's result unchanged,
     * whether Ok, Error or Unauthorized.
     */
    suspend operator fun invoke(params: GetSearchSuggestLocationsDomainParams): GetSearchSuggestLocationsResult {
        val request = GetSearchSuggestLocationsRequest(params.text, params.operation, params.family, params.isON)
        return locationsRepository.getSearchSuggestLocations(GetSearchSuggestLocationsDataParams(request))
    }
}
