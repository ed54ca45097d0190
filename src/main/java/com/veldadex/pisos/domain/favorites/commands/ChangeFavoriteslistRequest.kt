package com.veldadex.pisos.domain.favorites.commands

/**
 * Every id is a non-null String, so the same id can be passed twice and nothing here checks for
 * it.
 */
data class ChangeFavoriteslistRequest(
    val FromListId: String,
    val ToListId: String,
    val FavoriteId: String
)
