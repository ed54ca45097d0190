/*
 * The JSON body of the token refresh call, carrying only the refresh token under the refreshToken
 * key.
 */
package com.veldadex.pisos.data.token

import com.google.gson.annotations.SerializedName

data class TokenRefreshRequest(
    @SerializedName("refreshToken") val refreshToken: String
)
