/*
 * Holds a status id that defaults to zero and an optional statusId.
 */
package com.veldadex.pisos.domain.properties

import kotlinx.serialization.Serializable

@Serializable
data class NewPropertyStatus(
    var id: Int = 0,
    // Name the listing converter sends.
    var statusId: Int? = null
) : java.io.Serializable {

    /**
     * Returns an independent copy that callers can change freely.
     */
    fun clone(): NewPropertyStatus = NewPropertyStatus(id, statusId)
}
