/*
 * Carries one notification id and its new integer status for an update.
 */
package com.veldadex.pisos.domain.notifications

data class UpdateNotificationStatusRequest(
    val notificationId: String,
    val status: Int
)
