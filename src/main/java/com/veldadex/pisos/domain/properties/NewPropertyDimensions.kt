/*
 * Property area figures, serializable by kotlinx and Java.
 */
package com.veldadex.pisos.domain.properties

import kotlinx.serialization.Serializable

@Serializable
data class NewPropertyDimensions(
    var builtUpArea: Int = 0,
    var netFloorArea: Int = 0,
    var landArea: Int = 0,
    var garageArea: Int = 0,
    // Names the listing converter sends.
    var builtSurface: Int? = null,
    var usefulSurface: Int? = null,
    var plotSurface: Int? = null,
    var careSurface: Int? = null
) : java.io.Serializable {

    /**
     * Arguments are positional, so this call must follow the constructor order whenever fields are
     * added or reordered.
     */
    fun clone(): NewPropertyDimensions = NewPropertyDimensions(builtUpArea, netFloorArea, landArea, garageArea, builtSurface, usefulSurface, plotSurface, careSurface)
}
