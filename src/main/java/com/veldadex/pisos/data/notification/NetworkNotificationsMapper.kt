/*
 * Converts a list of Notification records into NotificationV1 objects one to one and in order,
 * filling every field the source lacks with an empty string or empty list.
 */
@file:JvmName("NetworkNotificationsRepositoryKt")

package com.veldadex.pisos.data.notification

import com.veldadex.pisos.domain.notifications.Notification
import com.veldadex.pisos.domain.notifications.NotificationV1
import com.veldadex.pisos.ui.PisosApplication

/**
 * The alert id becomes the string id and the record's own id becomes trackingSupplierId. isViewed
 * is true when statusId equals either the VIEWED or the VISITED type, while the raw status still
 * goes into pushStatus. sentOn fills the execution date, its string form and the creation date.
 */
fun List<Notification>.toModel(): List<NotificationV1> {
    return map { notification ->
        NotificationV1(

            id = notification.alertId.toString(),
            merchantId = "",
            appId = "",
            sendId = "",
            trackingSupplierId = notification.id,
            isViewed = notification.statusId == PisosApplication.NotificationStatus.VIEWED.type ||
                    notification.statusId == PisosApplication.NotificationStatus.VISITED.type,
            pushStatus = notification.statusId,
            pushTitle = notification.title,
            pushSubtitle = notification.subtitle,
            pushBody = "",
            pushMediaUrls = emptyList(),
            pushClickUrl = "",
            pushResourceUrl = "",
            actionButtons = emptyList(),
            pushRecommendation = "",
            executionDate = notification.sentOn,
            executionDateString = notification.sentOn.toString(),
            creationDate = notification.sentOn,
            imageUrl = notification.image,
            notificationType = notification.typeId
        )
    }
}
