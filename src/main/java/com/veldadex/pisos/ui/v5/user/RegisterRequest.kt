package com.veldadex.pisos.ui.v5.user

import com.google.gson.annotations.SerializedName

/**
 * Body of the /apps/v1/register call enqueued after a contact by a user without an account
 * (the fields of domain.user.UserRegisterRequest plus sendValidationEmail).
 */
class RegisterRequest {
    @SerializedName("name") var name: String? = null
    @SerializedName("email") var email: String? = null
    @SerializedName("encryptedPassword") var encryptedPassword: String? = null
    @SerializedName("deviceId") var deviceId: String? = null
    @SerializedName("comunications") var comunications: Boolean = false
    @SerializedName("commercialOffers") var commercialOffers: Boolean = false
    @SerializedName("origin") var origin: String? = null
    @SerializedName("sendValidationEmail") var sendValidationEmail: Boolean = false
}
