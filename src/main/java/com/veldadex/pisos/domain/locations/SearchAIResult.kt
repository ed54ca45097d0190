/*
 * Three possible AI search outcomes, where only Ok carries a response.
 */
package com.veldadex.pisos.domain.locations

sealed class SearchAIResult {
    data class Ok(val search: SearchAIResponse): SearchAIResult()
    data object NeedMoreData: SearchAIResult()
    data object Error: SearchAIResult()
}
