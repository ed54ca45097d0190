package com.veldadex.pisos.domain.property

import com.veldadex.pisos.domain.properties.NewProperty

class PublishProperty(private val adsRepository: AdsRepository) {

    /**
     * Sends the draft as it is, with the phone the user typed (empty when it was not changed);
     * returns the repository's result unchanged, whether Ok, Error or Unauthorized.
     */
    suspend operator fun invoke(property: NewProperty, newUserPhone: String): PublishPropertyResult {
        val request = PublishPropertyRequest(PublishViewModel(property), newUserPhone)
        return adsRepository.publishProperty(request)
    }
}
