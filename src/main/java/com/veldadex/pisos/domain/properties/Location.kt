/*
 * Holds a property's postal code, address and city, each of which may be null.
 */
package com.veldadex.pisos.domain.properties

import kotlinx.serialization.Serializable

@Serializable
data class Location(
    val postalCode: String?,
    val address: String?,
    val city: String?
) : java.io.Serializable
