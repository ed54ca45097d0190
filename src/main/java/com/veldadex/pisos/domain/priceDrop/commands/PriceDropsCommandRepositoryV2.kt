/*
 * Contract for deleting a price drop by property, user and device; callers must suspend.
 */
package com.veldadex.pisos.domain.priceDrop.commands

interface PriceDropsCommandRepositoryV2 {

    suspend fun deletePriceDrop(
        propertyId: String,
        userId: String,
        deviceId: String
    ): DeletePriceDropByPropertyResult
}
