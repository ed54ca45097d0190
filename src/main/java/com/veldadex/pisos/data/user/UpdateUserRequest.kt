/*
 * Gson body for a user update: email, name, and both plain and encrypted password fields.
 */
package com.veldadex.pisos.data.user

import com.google.gson.annotations.SerializedName

data class UpdateUserRequest(
    @SerializedName("email") val email: String,
    @SerializedName("password") val password: String,
    @SerializedName("encryptedPassword") val encryptedPassword: String,
    @SerializedName("name") val name: String,
)
