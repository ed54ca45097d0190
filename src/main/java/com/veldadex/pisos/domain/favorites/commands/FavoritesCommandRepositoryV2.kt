/*
 * Suspending write operations on favorites and favorite lists, each returning a sealed Ok or Error
 * result; the use case classes each wrap one of these methods and add no logic of their own.
 */
package com.veldadex.pisos.domain.favorites.commands

interface FavoritesCommandRepositoryV2 {

    suspend fun saveFavorite(request: SaveFavoriteRequest): SaveFavoriteResult

    suspend fun deleteFavorite(favoriteId: String): DeleteFavoriteResult

    suspend fun changeFavoriteslist(request: ChangeFavoriteslistRequest): ChangeFavoriteslistResult

    suspend fun saveFavoritesList(request: SaveFavoriteslistRequest): SaveFavoriteslistResult

    suspend fun renameFavoritesList(favoriteslistId: String, favoriteslistName: String): RenameFavoriteslistResult

    suspend fun deleteFavoritesList(favoriteslistId: String): DeleteFavoriteslistResult

}
