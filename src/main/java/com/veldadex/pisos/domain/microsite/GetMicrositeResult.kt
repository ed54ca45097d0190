/*
 * Represents a microsite fetch as either a wrapped response or a single payload-free Error, which
 * a when over the sealed class can match exhaustively.
 */
package com.veldadex.pisos.domain.microsite

sealed class GetMicrositeResult {
    data class Ok(val micrositeInfoResponse: MicrositeResponse) : GetMicrositeResult()
    object Error : GetMicrositeResult()
}
