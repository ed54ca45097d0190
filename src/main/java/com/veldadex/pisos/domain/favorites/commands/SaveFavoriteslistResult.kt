/*
 * Outcome of a list save, matched exhaustively as Error or Ok.
 */
package com.veldadex.pisos.domain.favorites.commands

sealed class SaveFavoriteslistResult {
    object Error : SaveFavoriteslistResult()
    data class Ok(val saveListResponse: SaveListResponse) : SaveFavoriteslistResult()
}
