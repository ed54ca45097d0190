/*
 * Open-house product title plus its dates, serializable by kotlinx.serialization and java.io.
 */
package com.veldadex.pisos.domain.properties

import kotlinx.serialization.Serializable

@Serializable
data class OpenHouse(
    val productTitle: String?,
    val openHouseDates: List<OpenHouseDate>?,
) : java.io.Serializable
