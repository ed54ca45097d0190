/*
 * Outcome of renaming a favorites list: Ok or Error, no payload.
 */
package com.veldadex.pisos.domain.favorites.commands

sealed class RenameFavoriteslistResult{
    object Ok : RenameFavoriteslistResult()
    object Error : RenameFavoriteslistResult()
}
