/*
 * Outcome of a promotion fetch: Error carries no data; Ok wraps the Promotion.
 */
package com.veldadex.pisos.domain.promotion

import com.veldadex.pisos.domain.Promotion

sealed class GetPromotionResult {
    object Error : GetPromotionResult()
    data class Ok(val promotion: Promotion) : GetPromotionResult()
}
