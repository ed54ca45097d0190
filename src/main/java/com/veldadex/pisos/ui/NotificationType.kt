/*
 * Enumerates five notification kinds, each paired with a distinct integer id.
 */
package com.veldadex.pisos.ui

enum class NotificationType(val id: Int) {
    NOTIFICATION_ALERT_SM(1),
    NOTIFICATION_PRICE_DROP(2),
    NOTIFICATION_FAVORITE(3),
    NOTIFICATION_HIGHLIGHTED(4),
    NOTIFICATION_ALERT_ON(5)
}
