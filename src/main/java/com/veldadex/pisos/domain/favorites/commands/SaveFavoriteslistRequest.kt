/*
 * Request body for saving a list: Gson writes idUser as ownerId and aplicationID as ownerDeviceId.
 */
package com.veldadex.pisos.domain.favorites.commands

import com.google.gson.annotations.SerializedName

data class SaveFavoriteslistRequest(
    val name: String,
    @SerializedName("ownerId") val idUser: String?,
    @SerializedName("ownerDeviceId") val aplicationID: String
)
