/*
 * Holds a collection of FavoriteList models as one response value.
 */
package com.veldadex.pisos.domain.favorites.commands

import com.veldadex.pisos.domain.favorites.models.FavoriteList

data class GetFavoritesListsResponse (
    val favoriteLists: List<FavoriteList>
)
