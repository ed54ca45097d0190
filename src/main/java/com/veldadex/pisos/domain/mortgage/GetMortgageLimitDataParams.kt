/*
 * Wraps the limit request so the repository receives one parameter object.
 */
package com.veldadex.pisos.domain.mortgage

data class GetMortgageLimitDataParams(
    val mortgageLimitRequest: MortgageLimitRequest
)
