/*
 * Use case outcome: either the Error singleton or Ok wrapping the response.
 */
package com.veldadex.pisos.domain.map

sealed class GetProximitySearchResult {
    data object Error : GetProximitySearchResult()
    data class Ok(val response: GetProximitySearchResponse) : GetProximitySearchResult()
}
