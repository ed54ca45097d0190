/*
 * One position fix: coordinates, timestamp and accuracy.
 */
package com.veldadex.pisos.data.location

data class PisosLocation(
    val latitude: Double,
    val longitude: Double,
    val time: Long,
    val accuracy: Float
)
