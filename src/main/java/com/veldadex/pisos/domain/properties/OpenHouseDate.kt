/*
 * One open-house slot; date and hours stay raw strings, and every field is nullable.
 */
package com.veldadex.pisos.domain.properties

import kotlinx.serialization.Serializable

@Serializable
data class OpenHouseDate(
    val id: Int?,
    val title: String?,
    val description: String?,
    val dayOfWeek: Int?,
    val date: String?,
    val startHour: String?,
    val finishHour: String?,
) : java.io.Serializable
