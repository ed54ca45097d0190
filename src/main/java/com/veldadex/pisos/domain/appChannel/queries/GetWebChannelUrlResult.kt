/*
 * Outcome of the URL query: a response string, or a detail-free Error.
 */
package com.veldadex.pisos.domain.appChannel.queries

sealed class GetWebChannelUrlResult {
    data class Ok(val getWebChannelResponse: String): GetWebChannelUrlResult()
    object Error: GetWebChannelUrlResult()
}
