/*
 * Proximity search response data: a total, markers, the two corner bounds, nested polygon lists
 * and a label flag.
 */
package com.veldadex.pisos.domain.map

import com.veldadex.pisos.domain.property.SuggestLocation

data class GetProximitySearchResponse(
    val total: Int,
    val markers: List<ProximitySearchMarker>,
    val neBoundle: ProximitySearchBoundle,
    val swBoundle: ProximitySearchBoundle,
    val polygon: List<List<ProximitySearchPolygon>>,
    val showLabels: Boolean,
) {
    /**
     * These body properties are left out of equals, hashCode and toString, and copy() gives them
     * back these defaults.
     */
    var latitude: Double = 0.0
    var longitude: Double = 0.0
    var suggestLocation: SuggestLocation? = null
    var transportType: ProximitySearchTransportType = ProximitySearchTransportType.CAR
    var isochroneValue: Int = 10
}
