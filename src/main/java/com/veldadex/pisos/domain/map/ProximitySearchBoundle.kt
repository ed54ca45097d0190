package com.veldadex.pisos.domain.map

/**
 * One point of the proximity search answer: a marker position, a polygon vertex or a corner of the
 * area to fit the camera to.
 */
data class ProximitySearchBoundle(
    val latitude: Double,
    val longitude: Double
)
