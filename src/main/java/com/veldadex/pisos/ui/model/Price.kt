package com.veldadex.pisos.ui.model

import java.io.Serializable

/**
 * Old-model twin of domain.Price: a promotion's starting price.
 */
data class Price(
    @JvmField var valueFrom: Double? = null,
    @JvmField var hideValueFrom: Boolean? = null,
    @JvmField var currency: String? = null
) : Serializable
