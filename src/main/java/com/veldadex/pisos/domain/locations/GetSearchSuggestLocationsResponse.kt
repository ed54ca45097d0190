/*
 * Holds location suggestions plus flags for further results and exact name matches.
 */
package com.veldadex.pisos.domain.locations

data class GetSearchSuggestLocationsResponse(
    val searchLocationSuggests: List<SearchSuggestLocation>,
    val thereAreMoreResults: Boolean,
    val resultsAreExactsByName: Boolean
)
