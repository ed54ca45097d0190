/*
 * Immutable holder for the suggestion query text, operation, family and an isON flag.
 */
package com.veldadex.pisos.domain.locations

data class GetSearchSuggestLocationsDomainParams(
    val text: String,
    val operation: String,
    val family: String,
    val isON: Boolean
)
