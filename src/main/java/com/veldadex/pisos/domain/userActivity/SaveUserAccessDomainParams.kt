package com.veldadex.pisos.domain.userActivity

/**
 * userMail is the encrypted user id (null when logged out) and login the device id; version is the
 * app's version code, never null unlike SaveUserAccessRequest.versionCode.
 */
data class SaveUserAccessDomainParams(
    val userMail: String?,
    val login: String,
    val pushToken: String?,
    val version: Int
)
