/*
 * Returns the repository's initial data result unchanged, with no mapping.
 */
package com.veldadex.pisos.domain.configuration

class GetAppInitialData(private val configRepository: ConfigRepository) {
    suspend operator fun invoke(): GetAppInitialDataResult {
        return configRepository.getAppInitialData()
    }
}
