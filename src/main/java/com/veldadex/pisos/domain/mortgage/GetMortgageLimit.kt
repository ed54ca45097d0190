/*
 * Copies the caller's province, purchase type and new-development flag into a request, wraps it,
 * and passes it to the repository.
 */
package com.veldadex.pisos.domain.mortgage

class GetMortgageLimit(private val mortgageRepository: MortgageRepository) {
    suspend operator fun invoke(getMortgageLimitRequest: GetMortgageLimitDomainParams): GetMortgageLimitResult {
        val request = MortgageLimitRequest()
            .apply {
                provinceId = getMortgageLimitRequest.provinceId
                purchaseType = getMortgageLimitRequest.purchaseType
                isNewDevelopment = getMortgageLimitRequest.isNewDevelopment
            }
        val params = GetMortgageLimitDataParams(request)
        // The repository's Ok, Error or Unauthorized result is returned as is, with no mapping
        // here.
        return mortgageRepository.getMortgageLimit(params)
    }
}
