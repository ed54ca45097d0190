/*
 * Update payload for one alert: id, immediacy flag and search string, all required.
 */
package com.veldadex.pisos.domain.alerts

data class AlertUpdateRequest(
    val id: String,
    val isImmediate: Boolean,
    val search: String
)
