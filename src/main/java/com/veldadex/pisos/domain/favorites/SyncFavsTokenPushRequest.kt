package com.veldadex.pisos.domain.favorites

/**
 * Mutable properties defaulting to null allow empty construction and later assignment.
 */
data class SyncFavsTokenPushRequest(
    var userId: String? = null,
    var tokenPush: String? = null,
    var deviceId:String? = null
)
