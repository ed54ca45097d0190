/*
 * Deletes a price drop via the API service on the IO dispatcher and returns a result instead of
 * throwing.
 */
package com.veldadex.pisos.data.priceDrop

import com.veldadex.pisos.domain.alerts.DeletePriceDropResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PriceDropRepository(val priceDropApiService: PriceDropApiService) {

    suspend fun delete(priceDropId: Int): DeletePriceDropResult = withContext(Dispatchers.IO) {
        try {
            priceDropApiService.deletePriceDrop(priceDropId)
            DeletePriceDropResult.Ok
        } catch (t: Throwable) {
            // Anything thrown by the call maps to Error.
            DeletePriceDropResult.Error
        }
    }
}
