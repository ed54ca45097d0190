package com.veldadex.pisos.domain.mortgage

class GetMortgageCalculatorValues(private val mortgageRepository: MortgageRepository) {

    /**
     * Passes the params straight to the repository, with no validation or mapping.
     */
    suspend operator fun invoke(params: GetMortgageCalculatorDataParams): GetMortgageCalculatorValuesResult {
        return mortgageRepository.getMortgageCalculatorValues(params)
    }
}
