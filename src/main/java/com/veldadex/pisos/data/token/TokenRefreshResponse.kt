/*
 * Gson-mapped token refresh reply; token and ttl are nullable strings.
 */
package com.veldadex.pisos.data.token

import com.google.gson.annotations.SerializedName

data class TokenRefreshResponse(
    @SerializedName("token") val token: String?,
    @SerializedName("ttl") val ttl: String?
)
