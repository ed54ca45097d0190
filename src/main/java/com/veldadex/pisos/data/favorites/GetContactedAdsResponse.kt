/*
 * Gson maps the JSON "favorites" key to this list, which may be null.
 */
package com.veldadex.pisos.data.favorites

import com.google.gson.annotations.SerializedName
import com.veldadex.pisos.ui.v5.favorites.Favorite

data class GetContactedAdsResponse(
    @SerializedName("favorites") val favorites: ArrayList<Favorite>?
)
