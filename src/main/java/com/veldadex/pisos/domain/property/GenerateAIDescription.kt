/*
 * Use case that asks the ads repository for an AI-written description of a new property.
 */
package com.veldadex.pisos.domain.property

import com.veldadex.pisos.domain.properties.NewProperty

class GenerateAIDescription(private val adsRepository: AdsRepository) {
    /**
     * A null culture is passed into the request unchanged.
     */
    suspend operator fun invoke(property: NewProperty, culture: String?): GenerateAIDescriptionResult =
        adsRepository.generateAIDescription(GenerateAIDescriptionRequest(property, culture))
}
