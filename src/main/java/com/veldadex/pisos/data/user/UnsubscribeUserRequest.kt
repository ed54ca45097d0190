/*
 * Gson body naming the user to unsubscribe by encrypted id.
 */
package com.veldadex.pisos.data.user

import com.google.gson.annotations.SerializedName

data class UnsubscribeUserRequest(
    @SerializedName("encrypted_user_id") val encryptedUserId: String
)
