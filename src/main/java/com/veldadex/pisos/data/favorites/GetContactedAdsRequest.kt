/*
 * Holds the key, user, device and culture values for a contacted-ads lookup.
 */
package com.veldadex.pisos.data.favorites

data class GetContactedAdsRequest(
    val apiKey: String,
    val encryptedUserId: String,
    val deviceId: String,
    val culture: String,
)
