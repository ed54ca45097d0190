/*
 * Outcome of a list change: Ok or Error, with no payload.
 */
package com.veldadex.pisos.domain.favorites.commands

sealed class ChangeFavoriteslistResult {
    object Ok : ChangeFavoriteslistResult()
    object Error : ChangeFavoriteslistResult()
}
