package com.veldadex.pisos.ui.model

import java.io.Serializable
import java.util.Date

/**
 * Old-model twin of domain.properties.OpenHouseDate; the date is already parsed.
 */
data class OpenHouseDate(
    @JvmField var id: Int = 0,
    @JvmField var title: String = "",
    @JvmField var description: String = "",
    @JvmField var dayOfWeek: Int = 0,
    @JvmField var date: Date? = null,
    @JvmField var startHour: String? = null,
    @JvmField var finishHour: String? = null
) : Serializable
