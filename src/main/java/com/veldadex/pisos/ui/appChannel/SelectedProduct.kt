/*
 * Captures one checked product, its property id and optional tag, for building the order.
 */
package com.veldadex.pisos.ui.appChannel

import com.veldadex.pisos.domain.appChannel.models.ContractableProduct
import com.veldadex.pisos.domain.appChannel.models.ProductTag

data class SelectedProduct(
    val propertyId: String,
    val product: ContractableProduct,
    val selectedTag: ProductTag?
)
