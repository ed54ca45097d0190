/*
 * Lookup outcome where only Ok carries a response, and Error and Unauthorized hold nothing.
 */
package com.veldadex.pisos.domain.mortgage

sealed class GetMortgageLimitResult {
    data class Ok(val getMortgageLimitResponse: GetMortgageLimitResponse): GetMortgageLimitResult()
    object Error : GetMortgageLimitResult()
    object Unauthorized : GetMortgageLimitResult()
}
