/*
 * Lists five notification kinds, each tagged with its own integer id.
 */
package com.veldadex.pisos.utils.fcm

enum class NotificationType(val id: Int) {
    NOTIFICATION_ALERT_SM(1),
    NOTIFICATION_PRICE_DROP(2),
    NOTIFICATION_FAVORITE(3),
    NOTIFICATION_HIGHLIGHTED(4),
    NOTIFICATION_ALERT_ON(5)
}
