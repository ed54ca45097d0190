/*
 * Groups a count, a coordinate, a label and a list of items into one value.
 */
package com.veldadex.pisos.domain.map

data class ProximitySearchMarker(
    val count: Int,
    val coordinate: ProximitySearchBoundle,
    val label: String,
    val items: List<ProximitySearchItem>
)
