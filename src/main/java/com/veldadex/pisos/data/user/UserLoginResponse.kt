/*
 * Holds the token endpoint's JSON reply as Gson maps it. The server's UserId key lands in
 * encrypted_userid, and every field, expiry values included, is a nullable string.
 */
package com.veldadex.pisos.data.user

import com.google.gson.annotations.SerializedName

data class UserLoginResponse(
    @SerializedName("access_token") val access_token: String?,
    @SerializedName("token_type") val token_type: String?,
    @SerializedName("expires_in") val expires_in: String?,
    @SerializedName("refresh_token") val refresh_token: String?,
    @SerializedName("UserId") val encrypted_userid: String?,
    @SerializedName("issued") val issued: String?,
    @SerializedName("expires") val expires: String?
)
