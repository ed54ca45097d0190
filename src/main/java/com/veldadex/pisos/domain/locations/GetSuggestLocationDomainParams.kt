package com.veldadex.pisos.domain.locations

/**
 * Every field is nullable.
 */
data class GetSuggestLocationDomainParams(
    val streetId: String? = null,
    val localityId: String? = null,
    val postalCode: String? = null,
    val number: String? = null,
    // Names the publish screen passes for streetId, postalCode and number.
    val id: String? = null,
    val postCode: String? = null,
    val directAddress: String? = null
)
