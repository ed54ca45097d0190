/*
 * Outcome of deleting a favorite: Ok or Error, carrying no data.
 */
package com.veldadex.pisos.domain.favorites.commands

sealed class DeleteFavoriteResult {
    object Ok : DeleteFavoriteResult()
    object Error : DeleteFavoriteResult()
}
