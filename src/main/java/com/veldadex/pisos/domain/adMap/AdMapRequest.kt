/*
 * Coordinates passed on, copied field by field from AdMapDomainParams by AdMap.
 */
package com.veldadex.pisos.domain.adMap

data class AdMapRequest(
    val latitude: String? = null,
    val longitude: String? = null
)
