package com.veldadex.pisos.domain.user

import com.google.gson.annotations.SerializedName

/**
 * Built empty and filled in by the register screen; the password travels Base64-encoded.
 */
data class UserRegisterRequest(
    @SerializedName("name") var name: String? = null,
    @SerializedName("email") var email: String? = null,
    @SerializedName("encryptedPassword") var encryptedPassword: String? = null,
    @SerializedName("deviceId") var deviceId: String? = null,
    @SerializedName("comunications") var comunications: Boolean = false,
    @SerializedName("commercialOffers") var commercialOffers: Boolean = false,
    @SerializedName("origin") var origin: String? = null
)
