/*
 * Holds a fixed two-item list of contractable products, one per product type, with preset ids,
 * prices, durations and selection flags.
 */
package com.veldadex.pisos.ui.appChannel.mocked

import com.veldadex.pisos.data.property.ProductType
import com.veldadex.pisos.domain.appChannel.models.ContractableProduct

/**
 * Only the second entry starts selected, so code reading this list finds exactly one preselected
 * product.
 */
val mockedContractableProducts = listOf(
    ContractableProduct(
        id = 14,
        type = ProductType.FEATURED.type,
        name = "Premium",
        price = 9.9,
        days = 5,
        features = emptyList(),
        selected = false
    ),
    ContractableProduct(
        id = 13,
        type = ProductType.EXCLUSIVE.type,
        name = "Destacado",
        price = 19.9,
        days = 5,
        features = emptyList(),
        selected = true
    )
)
