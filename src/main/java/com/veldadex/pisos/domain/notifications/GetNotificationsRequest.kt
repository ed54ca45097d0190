/*
 * Names whose notifications to fetch, by receiver id, and in which culture.
 */
package com.veldadex.pisos.domain.notifications

data class GetNotificationsRequest(
    val receiverId: String,
    val culture: String
)
