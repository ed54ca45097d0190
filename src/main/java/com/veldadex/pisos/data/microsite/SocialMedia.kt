/*
 * Gson-mapped social media link: a type string and URL, both nullable.
 */
package com.veldadex.pisos.data.microsite

import com.google.gson.annotations.SerializedName

data class SocialMedia (
    @SerializedName("type") var type : String? = null,
    @SerializedName("url") var url : String? = null
)
