package com.veldadex.pisos.ui.v5.properties

import java.io.Serializable

/**
 * Old-model twin of domain.properties.PropertyProducts: the paid visibility products of a
 * listing, read as fields by the Java listing models.
 */
data class PropertyProducts(
    @JvmField var exclusiveText: String? = null,
    @JvmField var isExclusive: Boolean = false,
    @JvmField var ishighlighted: Boolean = false,
    @JvmField var showLogo: Boolean = false,
    @JvmField var isTop: Boolean = false,
    @JvmField var isNewHighlighted: Boolean = false,
    @JvmField var isPremium: Boolean = false
) : Serializable
