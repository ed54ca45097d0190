/*
 * Fetches promotions through two API services on the IO dispatcher and folds each outcome into a
 * result type. Ok wraps a response, while Error covers a null response, an empty id, or a
 * Throwable from the call, which is printed instead of rethrown.
 */
package com.veldadex.pisos.data.promotion

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * token is used only by getPromotions; getPromotion authenticates with the apiKey carried in its
 * request.
 */
class PromotionsRepository(
    val promotionsApiService: PromotionsApiService,
    val promotionV1ApiService: PromotionApiService,
    private val token: String
) {

    suspend fun getPromotions(request: GetPromotionsRequest): GetPromotionsResult {
        return withContext(Dispatchers.IO) {
            try {
                // The token goes first with a lowercase "bearer" prefix, followed by the request's
                // search context, page and culture unchanged.
                val result = promotionsApiService.getPromotions(
                    "bearer $token",
                    request.searchContext,
                    request.page,
                    request.culture
                )
                try {
                    result?.let { GetPromotionsResult.Ok(it) } ?: GetPromotionsResult.Error
                } catch (e: Throwable) {
                    print(e)
                    GetPromotionsResult.Error
                }
            } catch (e: Throwable) {
                print(e)
                GetPromotionsResult.Error
            }
        }
    }

    suspend fun getPromotion(request: GetPromotionRequest): GetPromotionOldResult {
        return withContext(Dispatchers.IO) {
            try {
                val result = promotionV1ApiService.getPromotion(
                    request.apiKey,
                    request.id,
                    request.culture
                )
                try {
                    result?.let {
                        // A response with an empty id counts as a failure, so Ok always carries a
                        // promotion whose id is non-empty.
                        if (it.id.isNotEmpty()) {
                            GetPromotionOldResult.Ok(it)
                        } else {
                            GetPromotionOldResult.Error
                        }
                    } ?: GetPromotionOldResult.Error
                } catch (e: Throwable) {
                    print(e)
                    GetPromotionOldResult.Error
                }
            } catch (e: Throwable) {
                print(e)
                GetPromotionOldResult.Error
            }
        }
    }
}
