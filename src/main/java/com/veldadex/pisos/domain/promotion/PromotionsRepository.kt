/*
 * Contract for loading one promotion, returned as either GetPromotionResult.Ok or
 * GetPromotionResult.Error.
 */
package com.veldadex.pisos.domain.promotion

interface PromotionsRepository {

    suspend fun getPromotion(
        appId: Int,
        apiKey: String,
        encryptedPromotionId: String,
        cu: String
    ): GetPromotionResult
}
