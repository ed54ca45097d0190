package com.veldadex.pisos.domain.locations

/**
 * Every field is nullable with no default, so each must be passed explicitly, even as null.
 */
data class GetSuggestLocationDomainParams(
    val streetId: String?,
    val localityId: String?,
    val postalCode: String?,
    val number: String?
)
