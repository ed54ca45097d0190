/*
 * Input for a proximity search; the transport type stays an enum until the use case converts it.
 */
package com.veldadex.pisos.domain.map

data class GetProximitySearchParams (
    val latitude: Double,
    val longitude: Double,
    val neCoordinate: String?,
    val swCoordinate: String?,
    val isochroneValue: Int,
    val transportype: ProximitySearchTransportType,
    val search: String,
)
