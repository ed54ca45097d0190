/*
 * Holds a callback that takes a StatusProduct and two Ints and does nothing.
 */
package com.veldadex.pisos.ui.appChannel.composables

internal object AppChannelModuleComposableStatusAction :
    Function3<StatusProduct, Int, Int, Unit> {
    override fun invoke(product: StatusProduct, index: Int, count: Int) = Unit
}
