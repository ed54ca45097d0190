/*
 * Caller-facing coordinates as nullable strings, both defaulting to null.
 */
package com.veldadex.pisos.domain.adMap

data class AdMapDomainParams(
    val latitude: String? = null,
    val longitude: String? = null
)
