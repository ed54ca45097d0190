/*
 * Gson-mapped response that holds only an optional id string.
 */
package com.veldadex.pisos.data.home

import com.google.gson.annotations.SerializedName

data class FavoriteNewResponse(
    @SerializedName("id")
    var id: String? = null
)
