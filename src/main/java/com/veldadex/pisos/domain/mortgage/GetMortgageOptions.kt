package com.veldadex.pisos.domain.mortgage

class GetMortgageOptions(private val mortgageRepository: MortgageRepository) {

    /**
     * Copies the culture into a fresh request and returns the repository's result unchanged,
     * whether Ok, Error or Unauthorized.
     */
    suspend operator fun invoke(params: GetMortgageOptionsDomainParams): GetMortgageOptionsResult {
        val request = GetMortgageOptionsRequest(params.culture)
        return mortgageRepository.getMortgageOptions(GetMortgageOptionsDataParams(request))
    }
}
