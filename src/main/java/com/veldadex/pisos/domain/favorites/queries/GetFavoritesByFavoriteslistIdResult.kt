/*
 * Outcome of a paged favorites fetch: Ok wraps the response, while the single Error object carries
 * no detail.
 */
package com.veldadex.pisos.domain.favorites.queries

sealed class GetFavoritesByFavoriteslistIdResult {
    data class Ok(val response: GetFavoritesResponse) : GetFavoritesByFavoriteslistIdResult()
    object  Error : GetFavoritesByFavoriteslistIdResult()
}
