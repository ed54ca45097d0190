package com.veldadex.pisos.ui.model

import java.io.Serializable

/**
 * Old-model twin of domain.properties.NewHousing.
 */
data class NewHousing(
    @JvmField var id: String? = null,
    @JvmField var nonEncryptedId: String? = null,
    @JvmField var name: String? = null,
    @JvmField var legalAndCommercialInfo: LegalAndCommercialInfo? = null
) : Serializable
