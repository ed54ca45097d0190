package com.veldadex.pisos.ui.model

import java.io.Serializable

/**
 * Old-model twin of domain.properties.Location (an owner's address).
 */
data class Location(
    @JvmField var postalCode: String? = null,
    @JvmField var address: String? = null,
    @JvmField var city: String? = null
) : Serializable
