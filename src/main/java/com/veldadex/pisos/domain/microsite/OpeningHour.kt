/*
 * Holds one weekday's opening times as two start/end pairs, all optional strings.
 */
package com.veldadex.pisos.domain.microsite

data class OpeningHour(
    val weekDay: String? = null,
    val mainStartHour: String? = null,
    val mainEndHour: String? = null,
    val alternativeStartHour: String? = null,
    val alternativeEndHour: String? = null
)
