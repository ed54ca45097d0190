/*
 * Location found for a coordinate lookup; its longitude comes before latitude, the reverse of the
 * lookup parameters, so positional construction must follow this order.
 */
package com.veldadex.pisos.domain.search

data class LocationResponse(
    val name: String,
    val shortName: String,
    val id: String,
    val longitude: Double,
    val latitude: Double,
    val shortId: String,
    val isLastLevel: Boolean,
    val geoAnalyticsId: String,
)
