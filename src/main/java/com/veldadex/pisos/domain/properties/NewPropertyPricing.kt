package com.veldadex.pisos.domain.properties

import kotlinx.serialization.Serializable

@Serializable
data class NewPropertyPricing(
    var amount: Float,
    var isVisible: Boolean
): java.io.Serializable{
    /**
     * Both fields are primitives, so this copy is fully independent.
     */
    fun duplicate() = NewPropertyPricing(amount,isVisible)
}
