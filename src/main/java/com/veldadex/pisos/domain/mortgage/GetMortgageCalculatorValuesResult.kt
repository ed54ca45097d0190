/*
 * Outcome of a mortgage calculator values call: Ok wraps the response, Error carries nothing.
 */
package com.veldadex.pisos.domain.mortgage

sealed class GetMortgageCalculatorValuesResult {
    data class Ok(val getMortgageCalculatorValuesResponse: MortgageCalculatorValuesResponse) :
        GetMortgageCalculatorValuesResult()

    object Error : GetMortgageCalculatorValuesResult()
}
