package com.veldadex.pisos.ui.myProperties

import com.veldadex.pisos.ui.appChannel.composables.StatusProduct
import com.veldadex.pisos.ui.user.UserPropertyUi

/**
 * Actions on one card of MyPropertiesAdapter; position is the card's index in the adapter.
 */
interface OnMyPropertyCardActionPressed {
    fun onDeletePressed(propertyId: String, position: Int)
    fun onMyPropertyPressed(propertyId: String)
    fun onAddMultimediaPressed(property: UserPropertyUi)
    fun onEditPressed(property: UserPropertyUi, position: Int)
    fun onActivateProperty(property: UserPropertyUi, position: Int)
    fun onRenovatePressed(propertyId: String, position: Int)
    fun onCompletePressed(property: UserPropertyUi)
    fun onDeactivatePressed(property: UserPropertyUi, position: Int)
    fun onMultiOperationPressed(property: UserPropertyUi)

    /**
     * A product of the products module: its status on this ad, its type and periodicity.
     */
    fun onActivateProductPressed(status: StatusProduct, productTypeId: Int, periodicity: Int, propertyId: String)
}
