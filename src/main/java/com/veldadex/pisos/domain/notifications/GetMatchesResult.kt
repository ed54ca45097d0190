/*
 * Outcome of fetching matches: Ok wraps the response, and Error carries no detail.
 */
package com.veldadex.pisos.domain.notifications

sealed class GetMatchesResult {
    data class Ok(
        val getMatchesResponse: GetMatchesResponse
    ) : GetMatchesResult()

    object Error : GetMatchesResult()
}
