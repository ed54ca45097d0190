/*
 * Pairs a notification id with a culture to request that notification's matches.
 */
package com.veldadex.pisos.domain.notifications

data class GetMatchesRequest(
    val notificationId: String,
    val culture: String
)
