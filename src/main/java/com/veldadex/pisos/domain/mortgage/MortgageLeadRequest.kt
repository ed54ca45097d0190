/*
 * Wraps an optional lead view model, which defaults to null when omitted.
 */
package com.veldadex.pisos.domain.mortgage

data class MortgageLeadRequest(
    val sendMortgageLeadViewModel: MortgagesLeadViewModel? = null
)
