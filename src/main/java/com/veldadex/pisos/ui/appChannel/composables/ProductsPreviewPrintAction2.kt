/*
 * Supplies a callback that prints each ContractableProduct it receives to standard output, using
 * the product's toString.
 */
package com.veldadex.pisos.ui.appChannel.composables

import com.veldadex.pisos.domain.appChannel.models.ContractableProduct

internal object ProductsPreviewPrintAction2 : (ContractableProduct) -> Unit {
    override fun invoke(product: ContractableProduct) {
        println(product)
    }
}
