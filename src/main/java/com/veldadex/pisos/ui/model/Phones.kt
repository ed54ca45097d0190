package com.veldadex.pisos.ui.model

import java.io.Serializable

/**
 * Old-model twin of domain.properties.Phones.
 */
data class Phones(
    @JvmField var main: String? = null,
    @JvmField var fax: String? = null
) : Serializable
