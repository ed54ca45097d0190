/*
 * Wraps one GetSearchSuggestLocationsRequest as its only field, with data-class equality and copy.
 */
package com.veldadex.pisos.domain.locations

data class GetSearchSuggestLocationsDataParams(
    val getSearchSuggestLocationsRequest: GetSearchSuggestLocationsRequest
)
