/*
 * Holds seven nullable URL strings for one multimedia item, one per size or app variant.
 */
package com.veldadex.pisos.domain.properties

import kotlinx.serialization.Serializable

/**
 * Supports both kotlinx serialization and Java object serialization.
 */
@Serializable
data class PropertyMultimediaUrls(
    val extraSmall: String?,
    val small: String?,
    val medium: String?,
    val large: String?,
    val extraLarge: String?,
    val apps: String?,
    val appsWithWaterMark: String?
): java.io.Serializable
