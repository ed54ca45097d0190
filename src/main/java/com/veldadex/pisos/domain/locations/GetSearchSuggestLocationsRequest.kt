/*
 * Mutable counterpart of GetSearchSuggestLocationsDomainParams with the same four fields,
 * changeable after construction.
 */
package com.veldadex.pisos.domain.locations

data class GetSearchSuggestLocationsRequest(
    var text: String,
    var operation: String,
    var family: String,
    var isON: Boolean
)
