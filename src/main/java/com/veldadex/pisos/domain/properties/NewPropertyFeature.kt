/*
 * Holds one property feature's identifiers as nullable, mutable fields serializable by both
 * serialization mechanisms.
 */
package com.veldadex.pisos.domain.properties

import kotlinx.serialization.Serializable

@Serializable
data class NewPropertyFeature(
    var id: Int? = null,
    var typeId: Int? = null,
    // Names the listing converter sends.
    var featureId: Int? = null,
    var featureTypeId: Int? = null
) : java.io.Serializable {

    /**
     * Positional copy of all four fields, so it depends on the constructor's parameter order.
     */
    fun clone() = NewPropertyFeature(id, typeId, featureId, featureTypeId)
}
