/*
 * Two-case outcome of deleting a price drop, carrying no error details.
 */
package com.veldadex.pisos.domain.alerts

sealed class DeletePriceDropResult {
    object Ok : DeletePriceDropResult()
    object Error : DeletePriceDropResult()
}
