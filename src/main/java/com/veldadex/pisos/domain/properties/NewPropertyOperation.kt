package com.veldadex.pisos.domain.properties

import java.util.ArrayList

import kotlinx.serialization.Serializable

@Serializable
data class NewPropertyOperation(
    var typeId: Int?,
    var isDefault: Boolean?,
    var pricing: ArrayList<NewPropertyPricing>
) : java.io.Serializable {
    fun clone(): NewPropertyOperation {
        // Each pricing entry is cloned, so editing the copy's prices leaves this operation's list
        // untouched.
        return NewPropertyOperation(this.typeId, this.isDefault, this.pricing.map { it.clone() } as ArrayList<NewPropertyPricing>)
    }
}
