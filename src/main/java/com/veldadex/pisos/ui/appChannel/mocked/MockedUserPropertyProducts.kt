/*
 * Defines two fixed one-item lists of user property products that differ in product type and
 * status: one active, one with an order pending.
 */
package com.veldadex.pisos.ui.appChannel.mocked

import com.veldadex.pisos.data.property.ProductType
import com.veldadex.pisos.domain.user.UserPropertyProduct
import com.veldadex.pisos.ui.appChannel.composables.StatusProduct

/**
 * The status field holds the enum's id rather than the enum itself.
 */
val mockedUserPropertyProducts = listOf(
    UserPropertyProduct(
        productType = ProductType.EXCLUSIVE.type,
        createdAt = "2025-05-06T08:01:03.5229239+02:00",
        updatedAt = "2025-05-06T08:01:03.5229239+02:00",
        statusProduct = StatusProduct.ACTIVE.id
    )
)

val mockedUserPropertyProducts2 = listOf(
    UserPropertyProduct(
        productType = ProductType.FEATURED.type,
        createdAt = "",
        updatedAt = "",
        statusProduct = StatusProduct.ORDER_PENDING.id
    )
)
