/*
 * Holds a new property's price and visibility for kotlinx and Java serialization.
 */
package com.veldadex.pisos.domain.properties

import kotlinx.serialization.Serializable

@Serializable
data class NewPropertyPricing(
    var amount: Float = 0f,
    var isVisible: Boolean = false,
    // Names the listing converter sends.
    var value: Float? = null,
    var visivility: Boolean? = null
): java.io.Serializable{
    /**
     * Positional copy; any field left out here resets to its default.
     */
    fun duplicate() = NewPropertyPricing(amount,isVisible,value,visivility)
}
