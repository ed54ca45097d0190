/*
 * Mutable, nullable latitude and longitude pair, serializable through kotlinx and Java
 * serialization.
 */
package com.veldadex.pisos.domain.properties

import kotlinx.serialization.Serializable

@Serializable
data class Coordinate(
    var latitude: Float?,
    var longitude: Float?

): java.io.Serializable
