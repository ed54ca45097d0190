/*
 * Key and value pair read by Gson from an alert update reply.
 */
package com.veldadex.pisos.data.alerts

import com.google.gson.annotations.SerializedName

data class AlertUpdateResponse(
    @SerializedName("key") val key: Int?,
    @SerializedName("value") val value: String?
)
