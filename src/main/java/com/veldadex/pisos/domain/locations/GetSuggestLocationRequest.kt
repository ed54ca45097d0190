/*
 * Mutable, nullable request fields default to null, so callers set only what they know.
 */
package com.veldadex.pisos.domain.locations

data class GetSuggestLocationRequest(
    var streetId: String? = null,
    var localityId: String? = null,
    var postalCode: String? = null,
    var number: String? = null
)
