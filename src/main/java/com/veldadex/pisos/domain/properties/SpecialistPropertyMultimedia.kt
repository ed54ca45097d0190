/*
 * Immutable record of five nullable strings, serializable through both kotlinx.serialization and
 * java.io.Serializable.
 */
package com.veldadex.pisos.domain.properties

import kotlinx.serialization.Serializable

@Serializable
data class SpecialistPropertyMultimedia(
    val type: String?,
    val provider: String?,
    val url: String?,
    val id: String?,
    val thumbnail: String?,
) : java.io.Serializable
