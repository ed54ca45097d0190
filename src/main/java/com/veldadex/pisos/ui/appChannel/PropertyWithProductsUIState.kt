/*
 * Groups one active property with the selection state of each product.
 */
package com.veldadex.pisos.ui.appChannel

import com.veldadex.pisos.domain.user.UserProperty

data class PropertyWithProductsUIState(
    val property: UserProperty,
    val products: List<ContractableProductUIState>
)
