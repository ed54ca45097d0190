/*
 * Carries the user, device and language fields of a notifications request.
 */
package com.veldadex.pisos.domain.alerts

data class GetNotificationsRequest (
    val userId: String,
    val deviceId: String,
    val lang: String
)
