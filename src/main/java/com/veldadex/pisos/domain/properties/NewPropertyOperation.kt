/*
 * Models one property operation with two field sets: typeId, isDefault and a non-null pricing
 * list, then operationId, visibility and a nullable pricings list.
 */
package com.veldadex.pisos.domain.properties

import java.util.ArrayList

import kotlinx.serialization.Serializable

@Serializable
data class NewPropertyOperation(
    var typeId: Int? = null,
    var isDefault: Boolean? = null,
    var pricing: ArrayList<NewPropertyPricing> = ArrayList(),
    // Names the listing converter sends.
    var operationId: Int? = null,
    var visibility: Boolean? = null,
    var pricings: ArrayList<NewPropertyPricing>? = null
) : java.io.Serializable {
    /**
     * Builds new lists by calling duplicate() on each pricing entry, so adding or removing entries
     * in the clone leaves this instance's lists alone; a null pricings stays null.
     */
    fun clone(): NewPropertyOperation {
        return NewPropertyOperation(this.typeId, this.isDefault, this.pricing.map { it.duplicate() } as ArrayList<NewPropertyPricing>,
            this.operationId, this.visibility, this.pricings?.map { it.duplicate() }?.toCollection(ArrayList()))
    }
}
