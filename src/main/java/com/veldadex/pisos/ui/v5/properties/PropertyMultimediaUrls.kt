package com.veldadex.pisos.ui.v5.properties

import java.io.Serializable

/**
 * Old-model twin of domain.properties.PropertyMultimediaUrls: one URL per image size.
 */
data class PropertyMultimediaUrls(
    @JvmField var extraSmall: String? = null,
    @JvmField var small: String? = null,
    @JvmField var medium: String? = null,
    @JvmField var large: String? = null,
    @JvmField var extraLarge: String? = null,
    @JvmField var apps: String? = null
) : Serializable
