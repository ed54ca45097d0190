/*
 * Saves a favorite via the repository, whose Ok result carries the favorite id and list.
 */
package com.veldadex.pisos.domain.favorites.commands

class SaveFavorite (private val favoritesCommandRepository: FavoritesCommandRepositoryV2) {

    suspend operator fun invoke(request: SaveFavoriteRequest): SaveFavoriteResult =
        favoritesCommandRepository.saveFavorite(request)
}
