/*
 * Mutable access record in which every field, including versionCode, is nullable and defaults to
 * null.
 */
package com.veldadex.pisos.domain.userActivity

data class SaveUserAccessRequest(
    var encryptedUserId: String? = null,
    var deviceId: String? = null,
    var tokenPush: String? = null,
    var versionCode: Int? = null
)
