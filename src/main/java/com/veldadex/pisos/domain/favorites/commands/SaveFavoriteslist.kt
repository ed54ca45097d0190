/*
 * Saves a favorites list by forwarding the request to the command repository unchanged.
 */
package com.veldadex.pisos.domain.favorites.commands

class SaveFavoriteslist (private val favoritesCommandRepository: FavoritesCommandRepositoryV2) {

    suspend operator fun invoke(request: SaveFavoriteslistRequest): SaveFavoriteslistResult =
        favoritesCommandRepository.saveFavoritesList(request)

}
