/*
 * Forwards the culture to the repository and returns its result unchanged.
 */
package com.veldadex.pisos.domain.configuration

class GetAppConfiguration(private val configRepository: ConfigRepository) {
    suspend operator fun invoke(culture: String): GetAppConfigurationResult {
        return configRepository.getAppConfiguration(culture)
    }
}
