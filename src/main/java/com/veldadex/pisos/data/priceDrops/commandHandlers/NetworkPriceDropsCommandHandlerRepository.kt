/*
 * Deletes a user's price drop for one property through the price-drops API on the IO dispatcher,
 * mapping a completed call to Ok and any thrown error to Error.
 */
package com.veldadex.pisos.data.priceDrops.commandHandlers

import com.veldadex.pisos.data.priceDrops.PriceDropsApiServiceV2
import com.veldadex.pisos.domain.priceDrop.commands.DeletePriceDropByPropertyResult
import com.veldadex.pisos.domain.priceDrop.commands.PriceDropsCommandRepositoryV2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class NetworkPriceDropsCommandHandlerRepository(
    private val priceDropsApiServiceV2: PriceDropsApiServiceV2
): PriceDropsCommandRepositoryV2 {

    override suspend fun deletePriceDrop(encryptedPropertId: String, encryptedUserId: String, deviceId: String): DeletePriceDropByPropertyResult {
        return withContext(Dispatchers.IO){
            try {
                // The caller supplies only the property, user and device ids, while the app id and
                // key are fixed values. Because the call returns nothing, Ok means only that it
                // did not throw.
                priceDropsApiServiceV2.deletePriceDrop(
                    appId = "2", // Magic String !!
                    apiKey = "API_KEY_PLACEHOLDER",  // Magic String !!
                    encryptedUuserId = encryptedUserId, deviceId = deviceId,
                    encryptedPropertyId = encryptedPropertId
                )
                DeletePriceDropByPropertyResult.Ok
            } catch (exception: Throwable){
                DeletePriceDropByPropertyResult.Error
            }
        }
    }
}
