package com.veldadex.pisos.domain.mortgage

class GetMortgageProvider(private val mortgageRepository: MortgageRepository) {

    /**
     * Passes the params straight to the repository, with no validation or mapping.
     */
    suspend operator fun invoke(params: GetMortgageProviderDataParams): GetMortgageProviderResult {
        return mortgageRepository.getMortgageProvider(params)
    }
}
