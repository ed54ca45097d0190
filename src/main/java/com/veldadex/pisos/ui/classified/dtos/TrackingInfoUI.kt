/*
 * Carries four tracking fields, where only geoAnalyticsId may be null.
 */
package com.veldadex.pisos.ui.classified.dtos

data class TrackingInfoUI(
    val familyType: String,
    val geoAnalyticsId: String?,
    val operationName: String,
    val leadWeight: Int
)
