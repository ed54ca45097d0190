/*
 * Identifies one alert send and its language; all three strings are required.
 */
package com.veldadex.pisos.domain.alerts

data class AlertPropertiesRequest(
    val alertId: String,
    val sendId: String,
    val lang: String
)
