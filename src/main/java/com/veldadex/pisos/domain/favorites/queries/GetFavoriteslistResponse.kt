/*
 * Wraps favorite lists in a nullable ArrayList, so readers must handle the list being absent.
 */
package com.veldadex.pisos.domain.favorites.queries

import com.veldadex.pisos.domain.favorites.models.FavoriteList

data class GetFavoriteslistResponse(
    val favoriteLists: ArrayList<FavoriteList>?
)
