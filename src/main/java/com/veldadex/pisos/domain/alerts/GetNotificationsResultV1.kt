/*
 * Outcome of a notifications fetch: Ok wraps a mutable ArrayList of NotificationV1, while Error
 * carries no data.
 */
package com.veldadex.pisos.domain.alerts

import com.veldadex.pisos.domain.notifications.NotificationV1

sealed class GetNotificationsResultV1 {
    data class Ok(val getNotificationsResponse: ArrayList<NotificationV1>): GetNotificationsResultV1()
    object Error: GetNotificationsResultV1()
}
