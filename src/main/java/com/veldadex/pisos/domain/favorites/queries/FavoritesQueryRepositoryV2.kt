/*
 * Declares two suspend queries, one for favorite lists and one for a page of favorites within a
 * list, each returning a sealed Ok or Error result.
 */
package com.veldadex.pisos.domain.favorites.queries

interface FavoritesQueryRepositoryV2 {
    suspend fun getFavoriteslists(request: GetFavoriteslistsRequest): GetFavoriteslistResult
    suspend fun getFavoritesByFavoriteslistId(favoriteslistId: String, page: Int): GetFavoritesByFavoriteslistIdResult
}
