/*
 * Wraps AdsRepository.getSimilarProperties as an invocable use case. encryptedAdvertiserId
 * defaults to null but sits second, so a caller that leaves it out must name the arguments that
 * follow it.
 */
package com.veldadex.pisos.domain.properties

import com.veldadex.pisos.domain.property.AdsRepository

class GetSimilarProperties(
    private val adsRepository: AdsRepository
) {

    /**
     * Forwards every argument unchanged to the repository; the advertiser may be left out.
     */
    suspend operator fun invoke(
        encryptedPropertyId: String,
        encryptedAdvertiserId: String? = null,
        encryptedUserId: String,
        userEmail: String
    ): GetSimilarPropertiesResult =
        adsRepository.getSimilarProperties(
            encryptedPropertyId = encryptedPropertyId,
            encryptedAdvertiserId = encryptedAdvertiserId,
            encryptedUserId = encryptedUserId,
            userEmail = userEmail
        )

}
