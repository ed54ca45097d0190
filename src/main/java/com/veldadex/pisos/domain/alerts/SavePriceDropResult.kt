/*
 * A save either succeeds with its response or fails without detail.
 */
package com.veldadex.pisos.domain.alerts

sealed class SavePriceDropResult {
    data class Ok(val priceDropResponse: PriceDropResponse) : SavePriceDropResult()
    object Error : SavePriceDropResult()
}
