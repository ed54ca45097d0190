/*
 * Deletes one favorite by id, returning whatever result the command repository reports.
 */
package com.veldadex.pisos.domain.favorites.commands

class DeleteFavorite (private val favoritesCommandRepository: FavoritesCommandRepositoryV2) {

    suspend operator fun invoke(favoriteId: String): DeleteFavoriteResult =
        favoritesCommandRepository.deleteFavorite(favoriteId)
}
