package com.veldadex.pisos.domain.userActivity

/**
 * Unlike SaveUserAccessRequest, only tokenPush may be null here; versionCode is non-null.
 */
data class SaveUserAccessDomainParams(
    val encryptedUserId: String,
    val deviceId: String,
    val tokenPush: String?,
    val versionCode: Int
)
