package com.veldadex.pisos.ui.model

import java.io.Serializable

/**
 * Old-model twin of domain.properties.Download.
 */
data class Download(
    @JvmField var type: Int? = null,
    @JvmField var url: String? = null
) : Serializable
