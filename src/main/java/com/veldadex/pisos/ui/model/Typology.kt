package com.veldadex.pisos.ui.model

import java.io.Serializable

/**
 * Old-model twin of domain.properties.Typology: one unit type of a new-build development.
 */
data class Typology(
    @JvmField var id: String? = null,
    @JvmField var nonEncryptedId: String? = null,
    @JvmField var price: Int? = null,
    @JvmField var operationType: String? = null,
    @JvmField var rooms: Int? = null,
    @JvmField var bathrooms: Int? = null,
    @JvmField var surface: Int? = null,
    @JvmField var state: String? = null,
    @JvmField var propertyType: String? = null,
    @JvmField var propertyTypeId: String? = null,
    @JvmField var contactMessage: String? = null,
    @JvmField var usefulSurface: Int? = null
) : Serializable
