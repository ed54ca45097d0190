/*
 * Wraps one nullable title string, with no other fields.
 */
package com.veldadex.pisos.domain.alerts

data class GetNotificationsResponse (
    val title: String?
)
