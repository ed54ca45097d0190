/*
 * Forwards a price-drop deletion straight to the injected repository and returns its result
 * unchanged.
 */
package com.veldadex.pisos.domain.priceDrop.commands

class DeletePriceDrop(
    private val priceDropCommandRepository: PriceDropsCommandRepositoryV2,
) {

    /**
     * Arguments pass positionally as the repository's propertyId, userId and deviceId, so their
     * order must match.
     */
    suspend operator fun invoke(
        encryptedPropertyId: String,
        encryptedUserId: String,
        deviceId: String
    ) = priceDropCommandRepository.deletePriceDrop(
        encryptedPropertyId,
        encryptedUserId,
        deviceId
    )
}
