/*
 * Holds an optional LeadResponse, which is null when none is given.
 */
package com.veldadex.pisos.domain.mortgage

data class SendMortgageLeadResponse(
    val LeadResponse: LeadResponse? = null
)
