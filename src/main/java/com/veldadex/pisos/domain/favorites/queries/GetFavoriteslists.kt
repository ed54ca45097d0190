/*
 * Use case that sends a favorite-lists request straight to the repository and adds no logic of its
 * own.
 */
package com.veldadex.pisos.domain.favorites.queries

class GetFavoriteslists(private val favoritesQueryRepository: FavoritesQueryRepositoryV2) {
    suspend operator fun invoke(request: GetFavoriteslistsRequest): GetFavoriteslistResult = favoritesQueryRepository.getFavoriteslists(request)
}
