/*
 * Single-location suggest outcome: Ok wraps the response, and Unauthorized and Error are
 * singletons that callers match in a when.
 */
package com.veldadex.pisos.domain.locations

sealed class GetSuggestLocationResult{
    data class Ok(val getSuggestLocationResponse: GetSuggestLocationResponse) : GetSuggestLocationResult()
    object Unauthorized : GetSuggestLocationResult()
    object Error : GetSuggestLocationResult()
}
