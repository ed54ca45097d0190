/*
 * Fetches one promotion through the API service on the IO dispatcher and turns every outcome into
 * a domain Ok or Error result.
 */
package com.veldadex.pisos.data.promotion

import com.veldadex.pisos.domain.promotion.GetPromotionResult
import com.veldadex.pisos.domain.promotion.PromotionsRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class NetworkPromotionsRepository(
    private val promotionApiService: PromotionApiService
) : PromotionsRepository {
    override suspend fun getPromotion(
        appId: Int,
        apiKey: String,
        encryptedPropertyId: String,
        cu: String
    ): GetPromotionResult = withContext(Dispatchers.IO) {
        try {
            val result = promotionApiService.getDomainPromotion(apiKey, encryptedPropertyId, cu)
            // A null body or a blank id counts as failure, so Ok always holds a promotion with a
            // non-empty id.
            if (result == null || result.id.isNullOrEmpty()) {
                GetPromotionResult.Error
            } else {
                GetPromotionResult.Ok(result)
            }
        }
        catch (_: Throwable) {
            GetPromotionResult.Error
        }
    }
}
