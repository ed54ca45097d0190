package com.veldadex.pisos.domain.locations

class GetSuggestLocation(private val locationsRepository: LocationsRepository) {

    /**
     * Copies the chosen suggestion's street, locality, postal code and number into a fresh
     * request; the publish screen passes them as id, postCode and directAddress.
     */
    suspend operator fun invoke(params: GetSuggestLocationDomainParams): GetSuggestLocationResult {
        val request = GetSuggestLocationRequest(
            streetId = params.streetId ?: params.id,
            localityId = params.localityId,
            postalCode = params.postalCode ?: params.postCode,
            number = params.number ?: params.directAddress
        )
        return locationsRepository.getSuggestLocation(GetSuggestLocationDataParams(request))
    }
}
