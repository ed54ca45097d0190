/*
 * Use case that copies the caller's coordinates into an AdMapRequest, wraps it in AdMapDataParams
 * and returns the repository's AdMapResult as is.
 */
package com.veldadex.pisos.domain.adMap

class AdMap(private val adMapRepository: AdMapRepository) {
    suspend operator fun invoke(adMapDomainParams: AdMapDomainParams): AdMapResult {
        // Null coordinates pass through unchanged, since nothing is checked before the repository
        // call.
        val adMapRequest = AdMapRequest(
            adMapDomainParams.latitude,
            adMapDomainParams.longitude
        )
        val adMapDataParams = AdMapDataParams(adMapRequest)
        return adMapRepository.getUrlAdMap(adMapDataParams)
    }
}
