/*
 * A poll fetch ends as a payload-free Error singleton or an Ok wrapping the response.
 */
package com.veldadex.pisos.domain.poll

sealed class GetPollResult {
    object Error: GetPollResult()
    data class Ok(val getPoll: GetPollResponse): GetPollResult()
}
