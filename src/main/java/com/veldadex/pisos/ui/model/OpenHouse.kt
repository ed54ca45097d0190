package com.veldadex.pisos.ui.model

import java.io.Serializable

/**
 * Old-model twin of domain.properties.OpenHouse.
 */
data class OpenHouse(
    @JvmField var productTitle: String? = null,
    @JvmField var openHouseDates: ArrayList<OpenHouseDate>? = null,
    @JvmField var description: String? = null
) : Serializable
