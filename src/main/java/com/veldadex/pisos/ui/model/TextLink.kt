package com.veldadex.pisos.ui.model

import java.io.Serializable

/**
 * Old-model twin of domain.properties.TextLink.
 */
data class TextLink(
    @JvmField var title: String? = null,
    @JvmField var id: Int = 0
) : Serializable
