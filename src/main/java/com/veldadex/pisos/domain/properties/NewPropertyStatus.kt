package com.veldadex.pisos.domain.properties

import kotlinx.serialization.Serializable

@Serializable
data class NewPropertyStatus(
    var id: Int
) : java.io.Serializable {

    /**
     * Returns an independent copy, since id is a plain Int value.
     */
    fun clone(): NewPropertyStatus = NewPropertyStatus(id)
}
