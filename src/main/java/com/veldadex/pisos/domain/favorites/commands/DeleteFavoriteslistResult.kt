/*
 * Outcome of deleting a favorites list: Ok or Error, without payload.
 */
package com.veldadex.pisos.domain.favorites.commands

sealed class DeleteFavoriteslistResult {
    object Ok : DeleteFavoriteslistResult()
    object Error : DeleteFavoriteslistResult()
}
