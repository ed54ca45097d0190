/*
 * Gson body of the save-alert call. With a default Gson, unset strings stay null and are left out
 * of the JSON, while the flags and tokenSystemType are always sent, as false or 0 when unset.
 */
package com.veldadex.pisos.ui.v5.savealerts

import com.google.gson.annotations.SerializedName

/**
 * Built empty and filled in by UserService.saveAlert; search is the search context string.
 */
class SaveAlertRequest {
    @SerializedName("search") var search: String? = null
    @SerializedName("origin") var origin: String? = null
    @SerializedName("isImmediate") var isImmediate: Boolean = false
    @SerializedName("type") var type: String? = null
    @SerializedName("email") var email: String? = null
    @SerializedName("deviceId") var deviceId: String? = null
    @SerializedName("tokenPush") var tokenPush: String? = null
    @SerializedName("userId") var userId: String? = null
    @SerializedName("sendValidationEmail") var sendValidationEmail: Boolean = false
    @SerializedName("tokenSystemType") var tokenSystemType: Int = 0
}
