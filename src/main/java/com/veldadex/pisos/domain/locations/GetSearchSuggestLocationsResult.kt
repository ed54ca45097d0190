/*
 * Outcome of a suggestion search: Ok wraps the response, while Unauthorized and Error are
 * singletons that carry no data.
 */
package com.veldadex.pisos.domain.locations

sealed class GetSearchSuggestLocationsResult(){
    data class Ok(val getSearchSuggestLocationResponse: GetSearchSuggestLocationsResponse) : GetSearchSuggestLocationsResult()
    object Unauthorized : GetSearchSuggestLocationsResult()
    object Error : GetSearchSuggestLocationsResult()
}
