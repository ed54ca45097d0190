package com.veldadex.pisos.domain.properties

import kotlinx.serialization.Serializable

@Serializable
data class NewPropertyDimensions(
    var builtUpArea: Int,
    var netFloorArea: Int,
    var landArea: Int,
    var garageArea: Int
) : java.io.Serializable {

    /**
     * All fields are plain Ints, so mutating the copy never changes this one.
     */
    fun clone(): NewPropertyDimensions = NewPropertyDimensions(builtUpArea, netFloorArea, landArea, garageArea)
}
