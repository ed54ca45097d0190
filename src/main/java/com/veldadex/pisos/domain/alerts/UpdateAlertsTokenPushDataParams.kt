package com.veldadex.pisos.domain.alerts

/**
 * All fields but userId (null when logged out) are non-null here, unlike the request they feed.
 */
data class UpdateAlertsTokenPushDataParams(
    val userId: String?,
    val deviceId: String,
    val tokenSystemType: Int,
    val origin: String,
    val tokenPush: String
) {
    /**
     * type is the token system type.
     */
    constructor(type: Int, userId: String?, deviceId: String, origin: String, tokenPush: String) :
        this(userId, deviceId, type, origin, tokenPush)
}
