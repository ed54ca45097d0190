/*
 * Only Ok carries data, the save response; Error has none.
 */
package com.veldadex.pisos.domain.favorites.commands

sealed class SaveFavoriteResult {
    data class Ok(val saveFavoriteResponse: SaveFavoriteResponse) : SaveFavoriteResult()
    object Error: SaveFavoriteResult()
}
