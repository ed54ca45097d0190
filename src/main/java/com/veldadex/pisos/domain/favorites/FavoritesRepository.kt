package com.veldadex.pisos.domain.favorites

interface FavoritesRepository {
    /**
     * Ties the device's favourites to its push token (and the user, when logged in). Null when
     * the call fails.
     */
    suspend fun syncFavorites(request: SyncFavsTokenPushRequest): Unit?
}
