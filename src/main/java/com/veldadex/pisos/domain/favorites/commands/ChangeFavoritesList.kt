/*
 * Moves a favorite to another list by handing the request unchanged to the command repository.
 */
package com.veldadex.pisos.domain.favorites.commands

class ChangeFavoritesList (private val favoritesCommandRepository: FavoritesCommandRepositoryV2) {

    suspend operator fun invoke(request: ChangeFavoriteslistRequest): ChangeFavoriteslistResult =
        favoritesCommandRepository.changeFavoriteslist(
            request
        )

}
