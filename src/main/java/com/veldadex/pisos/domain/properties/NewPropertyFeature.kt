package com.veldadex.pisos.domain.properties

import kotlinx.serialization.Serializable

@Serializable
data class NewPropertyFeature(
    var id: Int?,
    var typeId: Int?
) : java.io.Serializable {

    /**
     * Arguments are positional, so keep them in constructor order: id, then typeId.
     */
    fun clone() = NewPropertyFeature(id, typeId)
}
