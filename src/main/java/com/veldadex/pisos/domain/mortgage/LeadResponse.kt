/*
 * Optional details string, carried as the nested field of SendMortgageLeadResponse.
 */
package com.veldadex.pisos.domain.mortgage

data class LeadResponse (
    val details: String? = null
)
