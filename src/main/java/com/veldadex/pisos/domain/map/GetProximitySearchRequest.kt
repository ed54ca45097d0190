/*
 * Repository request with the same fields as the parameters, except that transport type is already
 * an integer.
 */
package com.veldadex.pisos.domain.map

data class GetProximitySearchRequest(
    val latitude: Double,
    val longitude: Double,
    val neCoordinate: String?,
    val swCoordinate: String?,
    val isochroneValue: Int,
    val transportType: Int,
    val search: String,
)
