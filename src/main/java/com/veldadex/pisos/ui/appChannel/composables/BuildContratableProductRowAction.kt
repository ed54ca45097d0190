/*
 * Provides a do-nothing callback with the same StatusProduct, Int, Int signature.
 */
package com.veldadex.pisos.ui.appChannel.composables

internal object BuildContratableProductRowAction :
    Function3<StatusProduct, Int, Int, Unit> {
    override fun invoke(product: StatusProduct, index: Int, count: Int) = Unit
}
