/*
 * Holds a property's build status, building licence, marketer name and large-landlord flags.
 */
package com.veldadex.pisos.domain.properties

import kotlinx.serialization.Serializable

/**
 * Every field has a default, so kotlinx decoding fills in any key missing from the input.
 */
@Serializable
data class LegalAndCommercialInfo(
    val buildStatusId: Int = 0,
    val buildingLicense: String? = null,
    val buildingLicenseExpirationDate: String? = null,
    val isLargeLandlord: Boolean? = null,
    val marketerName: String? = null,
    val showLargeLandlord: Boolean? = null
) : java.io.Serializable
