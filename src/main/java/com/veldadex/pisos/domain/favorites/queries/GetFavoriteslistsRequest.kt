/*
 * Parameters for fetching favorite lists, where only the encrypted user id may be null.
 */
package com.veldadex.pisos.domain.favorites.queries

data class GetFavoriteslistsRequest(
    val apiKey: String,
    val encryptedUserId: String?,
    val deviceId: String
)
