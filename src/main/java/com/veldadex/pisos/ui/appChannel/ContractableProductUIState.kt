/*
 * Holds one product's checkbox state and chosen tag within a property's list on the order-setup
 * screen.
 */
package com.veldadex.pisos.ui.appChannel

import com.veldadex.pisos.domain.appChannel.models.ContractableProduct
import com.veldadex.pisos.domain.appChannel.models.ProductTag

data class ContractableProductUIState(
    val product: ContractableProduct,
    var isChecked: Boolean = false,
    var selectedTag: ProductTag? = null
)
