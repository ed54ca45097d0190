/*
 * Holds the key, user, device and culture values for a favourites lookup.
 */
package com.veldadex.pisos.data.favorites

data class GetFavoritesRequest(
    val apiKey: String,
    val encryptedUserId: String,
    val deviceId: String,
    val culture: String,
)
