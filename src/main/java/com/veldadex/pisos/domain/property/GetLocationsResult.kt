/*
 * Outcome of a locations lookup: Ok with suggestions, a generic Error, or Unauthorized.
 */
package com.veldadex.pisos.domain.property

sealed class GetLocationsResult {
    data class Ok(val getLocationsResponse: GetSuggestLocationsResponse) : GetLocationsResult()
    object Error : GetLocationsResult()
    object Unauthorized : GetLocationsResult()
}
