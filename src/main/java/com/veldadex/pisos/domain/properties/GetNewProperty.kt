package com.veldadex.pisos.domain.properties

import com.veldadex.pisos.domain.property.AdsRepository

class GetNewProperty(
    private val adsRepository: AdsRepository
) {

    /**
     * Loads one of the user's own ads, by its encrypted id, in the editable publish model.
     */
    suspend operator fun invoke(encryptedId: String): GetNewPropertyResult =
        adsRepository.getProperty(encryptedId)

}
