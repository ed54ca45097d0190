/*
 * Holds one notification's display fields, its send time and its numeric type and status codes.
 */
package com.veldadex.pisos.domain.notifications

import java.util.Date

data class Notification(
    val id: String,
    val alertId: Long,
    val title: String,
    val subtitle: String,
    val image: String,
    val sentOn: Date,
    val typeId: Int,
    val statusId: Int,
)
