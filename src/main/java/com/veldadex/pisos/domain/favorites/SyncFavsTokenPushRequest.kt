package com.veldadex.pisos.domain.favorites

/**
 * Mutable properties defaulting to null allow empty construction and later assignment. The
 * order is the one HomeViewModel passes: device id, push token, encrypted user id.
 */
data class SyncFavsTokenPushRequest(
    var deviceId: String? = null,
    var tokenPush: String? = null,
    var userId: String? = null
)
