/*
 * Outcome of the older single-promotion fetch: either the fetched Promotion or a bare Error.
 */
package com.veldadex.pisos.data.promotion

sealed class GetPromotionOldResult {
    data class Ok(val promotion: Promotion) : GetPromotionOldResult()
    object Error : GetPromotionOldResult()
}
