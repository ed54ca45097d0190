/*
 * Bundles a mortgage lead request with the culture string that accompanies it.
 */
package com.veldadex.pisos.domain.mortgage

data class SendMortgageLeadDataParams(
    val mortgageLeadRequest: MortgageLeadRequest,
    val culture: String
)
