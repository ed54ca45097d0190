/*
 * Use case that passes a list id and page number straight to the repository and returns its result
 * unchanged.
 */
package com.veldadex.pisos.domain.favorites.queries

class GetFavoritesByFavoriteslistId(
    private val favoritesQueryRepository: FavoritesQueryRepositoryV2
) {
    /**
     * Callable as a function through operator invoke; the page value reaches the repository with
     * no range check here.
     */
    suspend operator fun invoke(
        favoriteslistId: String,
        page: Int,
    ):GetFavoritesByFavoriteslistIdResult {
        return favoritesQueryRepository.getFavoritesByFavoriteslistId(favoriteslistId, page)
    }
}
