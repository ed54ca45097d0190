package com.veldadex.pisos.ui.model

import java.io.Serializable

/**
 * Old-model twin of domain.properties.LegalAndCommercialInfo.
 */
data class LegalAndCommercialInfo(
    @JvmField var buildStatusId: Int = 0,
    @JvmField var buildingLicense: String? = null,
    @JvmField var buildingLicenseExpirationDate: String? = null,
    @JvmField var isLargeLandlord: Boolean? = null,
    @JvmField var marketerName: String? = null,
    @JvmField var showLargeLandlord: Boolean? = null
) : Serializable
