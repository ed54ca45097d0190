/*
 * Immutable tracking values for a classified; only geoAnalyticsId may be null.
 */
package com.veldadex.pisos.domain.classified

data class TrackingInfo(
    val familyType: String,
    val geoAnalyticsId: String?,
    val operationName: String,
    val leadWeight: Int,
)
