/*
 * Passes AI search parameters unchanged to the locations repository and returns its result.
 */
package com.veldadex.pisos.domain.locations

class SearchAIUseCase(private val locationsRepository: LocationsRepository) {

    suspend operator fun invoke(params: SearchAIDomainParams): SearchAIResult {
        return locationsRepository.searchAI(params)
    }
}
