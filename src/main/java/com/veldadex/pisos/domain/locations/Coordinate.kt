/*
 * Pair of string coordinates that can be serialized through both kotlinx.serialization and
 * java.io.Serializable.
 */
package com.veldadex.pisos.domain.locations

import kotlinx.serialization.Serializable

@Serializable
data class Coordinate(val x: String, val y: String) : java.io.Serializable
