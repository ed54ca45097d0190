package com.veldadex.pisos.domain.mortgage

/**
 * Three outcomes: Error and Unauthorized carry no data, while Ok wraps the options response.
 */
sealed class GetMortgageOptionsResult {
	object Error : GetMortgageOptionsResult()
	object Unauthorized : GetMortgageOptionsResult()
	data class Ok(val getMortgageOptionsResponse: GetMortgageOptionsResponse) : GetMortgageOptionsResult()

}
