/*
 * Outcome of fetching favorites: either the response or a bare error.
 */
package com.veldadex.pisos.data.favorites

sealed class GetFavoritesResult {

    data class Ok(val getFavoritesResponse: GetFavoritesResponse): GetFavoritesResult()

    object Error: GetFavoritesResult()

}
