/*
 * Move request; Gson writes its fields under the FromListId, ToListId and FavoriteId keys.
 */
package com.veldadex.pisos.domain.favorites.commands

import com.google.gson.annotations.SerializedName

data class ChangeFavoriteslistRequest(
    @SerializedName("FromListId") val prevListId: String,
    @SerializedName("ToListId") val newListId: String,
    @SerializedName("FavoriteId") val favoriteId: String
)
