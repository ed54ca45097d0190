/*
 * Resolved location with geo code, name and coordinate; isRequiredRentLimits defaults to false.
 */
package com.veldadex.pisos.domain.locations

data class GetSuggestLocationResponse(
    val geoCode: String,
    val name: String,
    val coordinate: Coordinate,
    val irpa: Int,
    val isRequiredRentLimits: Boolean = false
)
