package com.veldadex.pisos.ui.v5.user

import com.google.gson.annotations.SerializedName

/**
 * The profile returned by the authinfo call; any key may be missing.
 */
data class UserInfoResponse(
    @SerializedName("encrypted_user_id") val encrypted_user_id: String? = null,
    @SerializedName("user_id") val user_id: Int? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("profile_image_url") val profile_image_url: String? = null,
    @SerializedName("email") val email: String? = null,
    @SerializedName("user_type") val user_type: Int? = null,
    @SerializedName("phone") val phone: String? = null,
    @SerializedName("phoneValidated") val phoneValidated: Boolean? = null,
    @SerializedName("emailValidated") val emailValidated: Boolean? = null
)
