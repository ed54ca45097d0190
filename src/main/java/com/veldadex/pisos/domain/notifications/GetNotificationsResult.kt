/*
 * Outcome of fetching notifications: Ok wraps a NotificationV1 list, and Error is a single
 * detail-free object.
 */
package com.veldadex.pisos.domain.notifications

sealed class GetNotificationsResult {
    data class Ok(
        val getNotificationsResponse: List<NotificationV1>
    ) : GetNotificationsResult()

    object Error : GetNotificationsResult()
}
