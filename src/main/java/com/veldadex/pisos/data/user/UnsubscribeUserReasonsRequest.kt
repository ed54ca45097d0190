/*
 * Gson body with an unsubscribe reason id and a free-text comment.
 */
package com.veldadex.pisos.data.user

import com.google.gson.annotations.SerializedName

data class UnsubscribeUserReasonsRequest(
    @SerializedName("reasonId") val reasonId: String,
    @SerializedName("comment") val comment: String
)
