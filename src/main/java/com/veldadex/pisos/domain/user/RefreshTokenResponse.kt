/*
 * Token refresh reply; Gson reads the JSON key UserId into userId.
 */
package com.veldadex.pisos.domain.user

import com.google.gson.annotations.SerializedName

data class RefreshTokenResponse(
    @SerializedName("UserId") val userId: String,
    val access_token: String,
)
