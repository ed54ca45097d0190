/*
 * Deletes a favorites list by id by delegating directly to the repository's deleteFavoritesList.
 */
package com.veldadex.pisos.domain.favorites.commands

class DeleteFavoriteslist (private val favoritesCommandRepository: FavoritesCommandRepositoryV2) {

    suspend operator fun invoke(favoriteslistId: String): DeleteFavoriteslistResult =
        favoritesCommandRepository.deleteFavoritesList(favoriteslistId)
}
