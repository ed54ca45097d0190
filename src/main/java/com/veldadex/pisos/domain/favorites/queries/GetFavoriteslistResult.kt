/*
 * Outcome of fetching favorite lists: Ok holds a non-null List, unlike the nullable response
 * wrapper, and Error carries nothing.
 */
package com.veldadex.pisos.domain.favorites.queries

import com.veldadex.pisos.domain.favorites.models.FavoriteList

sealed class GetFavoriteslistResult {
    data class Ok(val getFavoriteListResponse: List<FavoriteList>) : GetFavoriteslistResult()
    object  Error : GetFavoriteslistResult()
}
