/*
 * Outcome of a promotions search: the whole response on success, or a bare Error.
 */
package com.veldadex.pisos.data.promotion

sealed class GetPromotionsResult {
    data class Ok(val getPromotionsResponse: GetPromotionsResponse) : GetPromotionsResult()
    object Error : GetPromotionsResult()
}
