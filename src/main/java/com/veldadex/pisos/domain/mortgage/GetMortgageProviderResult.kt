package com.veldadex.pisos.domain.mortgage

/**
 * Two outcomes: Error without data, or Ok wrapping the provider response.
 */
sealed class GetMortgageProviderResult {
	object Error : GetMortgageProviderResult()
	data class Ok(val getMortgageProviderResponse: GetMortgageProviderResponse) : GetMortgageProviderResult()
}
