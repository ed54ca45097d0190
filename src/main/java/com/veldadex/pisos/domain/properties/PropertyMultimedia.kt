/*
 * Describes one multimedia item of a property, serializable by both kotlinx and Java
 * serialization.
 */
package com.veldadex.pisos.domain.properties

import kotlinx.serialization.Serializable

@Serializable
data class PropertyMultimedia(
    val type: String?,
    val provider: String?,
    val id: String?,
    val url: String?,
    val position: Int,
    val state: String?,
    val urls: PropertyMultimediaUrls?
) : java.io.Serializable {
    /**
     * Exact, case-sensitive match, so a null type gives false.
     */
    fun isPhoto() = type == "photo"
}
