/*
 * Fetches the ads of the specialist with the given id through ZoneSpecialistRepository, as a use
 * case invoked like a function.
 */
package com.veldadex.pisos.domain.specialist

class GetZoneSpecialistAds(private val zoneSpecialistRepository: ZoneSpecialistRepository) {

    /**
     * Forwards both arguments unchanged to the repository.
     */
    suspend operator fun invoke(search: String, zoneSpecialistId: String): GetZoneSpecialistAdsResult =
        zoneSpecialistRepository.getZoneSpecialistAds(search, zoneSpecialistId)
}
