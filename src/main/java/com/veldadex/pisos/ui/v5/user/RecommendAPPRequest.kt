package com.veldadex.pisos.ui.v5.user

import com.google.gson.annotations.SerializedName

/**
 * Built empty and filled in by the recommend screen.
 */
class RecommendAPPRequest {
    @SerializedName("emailTo")
    var emailTo: String? = null

    @SerializedName("subject")
    var subject: String? = null
}
