/*
 * Holds one typology's price, room counts, surfaces, state, type and contact message as a plain
 * value, with every field nullable.
 */
package com.veldadex.pisos.domain.properties

import kotlinx.serialization.Serializable

/**
 * The class supports both kotlinx and java.io serialization; usefulSurface alone has a default, so
 * constructor calls may omit it.
 */
@Serializable
data class Typology(
    val id: String?,
    val nonEncryptedId: String?,
    val price: Int?,
    val operationType: String?,
    val rooms: Int?,
    val bathrooms: Int?,
    val surface: Int?,
    val state: String?,
    val propertyType: String?,
    val propertyTypeId: String?,
    val contactMessage: String?,
    val usefulSurface: Int? = null
) : java.io.Serializable
