/*
 * Holds a property's nullable classification fields and supports both kotlinx serialization and
 * Java serialization.
 */
package com.veldadex.pisos.domain.properties

import kotlinx.serialization.Serializable

@Serializable
data class PropertyType(
    val id: String?,
    val family: String?,
    val subfamily: String?,
    val propertyType: String?,
    val subtype: String?
) : java.io.Serializable
