/*
 * Login reply shape for Gson; every field may be null.
 */
package com.veldadex.pisos.domain.user

import com.google.gson.annotations.SerializedName

/**
 * Only userId is renamed; the other JSON keys equal their field names.
 */
data class UserLoginResponse(
    val access_token: String?,
    val token_type: String?,
    val expires_in: String?,
    val refresh_token: String?,
    @SerializedName("UserId") val userId: String?,
    val issued: String?,
    val expires: String?,
    val error: String?
)
