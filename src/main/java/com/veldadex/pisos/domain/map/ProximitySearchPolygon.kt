/*
 * Holds coordinates as a nested list, each inner list being a sequence of points.
 */
package com.veldadex.pisos.domain.map

data class ProximitySearchPolygon(
    val coordinates: List<List<ProximitySearchBoundle>>
)
