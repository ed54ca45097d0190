/*
 * Use case that passes its four arguments, in order, to the repository's getPromotion and returns
 * the resulting GetPromotionResult.
 */
package com.veldadex.pisos.domain.promotion

class GetPromotion(
    private val promotionsRepository: PromotionsRepository
) {
    suspend operator fun invoke(
        appId: Int,
        apiKey: String,
        encryptedPropertyId: String,
        cu: String
    ) = promotionsRepository.getPromotion(appId, apiKey, encryptedPropertyId, cu)
}
