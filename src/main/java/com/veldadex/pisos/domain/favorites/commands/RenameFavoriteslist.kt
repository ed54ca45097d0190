/*
 * Renames a favorites list, passing its id and the new name unchanged to the command repository.
 */
package com.veldadex.pisos.domain.favorites.commands

class RenameFavoriteslist (private val favoritesCommandRepository: FavoritesCommandRepositoryV2) {

    suspend operator fun invoke(favoriteslistId: String, favoriteslistName: String): RenameFavoriteslistResult =
        favoritesCommandRepository.renameFavoritesList(favoriteslistId, favoriteslistName)

}
