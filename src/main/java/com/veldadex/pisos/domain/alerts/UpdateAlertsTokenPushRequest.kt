/*
 * Request sent to the repository; every field is nullable, and tokenSystemType defaults to 0.
 */
package com.veldadex.pisos.domain.alerts

data class UpdateAlertsTokenPushRequest(
    var userId: String? = null,
    var deviceId: String? = null,
    var tokenSystemType: Int? = 0,
    var origin: String? = null,
    var tokenPush: String? = null
)
