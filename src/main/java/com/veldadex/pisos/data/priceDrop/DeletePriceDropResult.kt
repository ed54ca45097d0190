package com.veldadex.pisos.data.priceDrop

/**
 * Outcome of deleting a price drop; carries no detail, only success or failure.
 */
sealed class DeletePriceDropResult {
    object Ok : DeletePriceDropResult()
    object Error : DeletePriceDropResult()
}
