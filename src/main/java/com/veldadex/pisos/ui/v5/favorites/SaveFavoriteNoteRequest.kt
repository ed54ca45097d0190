package com.veldadex.pisos.ui.v5.favorites

import com.google.gson.annotations.SerializedName

/**
 * The private note of one favourite ad.
 */
data class SaveFavoriteNoteRequest(
    @SerializedName("adId") val adId: String?,
    @SerializedName("note") val note: String?
)
