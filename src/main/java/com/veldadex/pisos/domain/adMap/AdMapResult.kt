/*
 * Outcome of AdMap: Ok with a response, or a detail-free Error.
 */
package com.veldadex.pisos.domain.adMap

sealed class AdMapResult {
    data class Ok(val adMapResponse: AdMapResponse): AdMapResult()
    object Error: AdMapResult()
}
