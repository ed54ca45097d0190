/*
 * Models a promotion fetch as either a loaded promotion or a bare error.
 */
package com.veldadex.pisos.data.promotion

sealed class GetPromotionResult {
    data class Ok(val promotion: Promotion): GetPromotionResult()
    object Error: GetPromotionResult()
}
