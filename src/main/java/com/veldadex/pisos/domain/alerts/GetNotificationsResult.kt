/*
 * Models a notifications outcome: Ok carries a Notification list, while Error carries nothing.
 */
package com.veldadex.pisos.domain.alerts

import com.veldadex.pisos.domain.Notification

sealed class GetNotificationsResult {
    data class Ok(val getNotificationsResponse: ArrayList<Notification>): GetNotificationsResult()
    object Error: GetNotificationsResult()
}
