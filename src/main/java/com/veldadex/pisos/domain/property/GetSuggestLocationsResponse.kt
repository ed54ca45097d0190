/*
 * Holds a mutable list of SuggestLocation entries returned as one result.
 */
package com.veldadex.pisos.domain.property

data class GetSuggestLocationsResponse(
    val suggestLocations: ArrayList<SuggestLocation>,
)
