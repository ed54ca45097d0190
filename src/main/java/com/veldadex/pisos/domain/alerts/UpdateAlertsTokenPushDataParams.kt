package com.veldadex.pisos.domain.alerts

/**
 * All fields are non-null here, unlike the request they feed.
 */
data class UpdateAlertsTokenPushDataParams(
    val userId: String,
    val deviceId: String,
    val tokenSystemType: Int,
    val origin: String,
    val tokenPush: String
)
