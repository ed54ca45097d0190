package com.veldadex.pisos.domain.mortgage

/**
 * Neither case carries data; callers only learn whether the lead was accepted.
 */
sealed class SendMortgageLeadResult {
    object Ok : SendMortgageLeadResult()
    object Error : SendMortgageLeadResult()
}
