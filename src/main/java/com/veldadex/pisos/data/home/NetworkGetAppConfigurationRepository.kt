/*
 * Fetches the app configuration for a language from the API service and maps it to the domain
 * model. Any failure returns null instead of throwing.
 */
package com.veldadex.pisos.data.home

import com.veldadex.pisos.domain.home.GetAppConfiguration
import com.veldadex.pisos.domain.home.GetAppConfigurationRepository
import com.veldadex.pisos.ui.v5.configuration.GetAppConfigurationApiService

class NetworkGetAppConfigurationRepository(
    private val getAppConfigurationApiService: GetAppConfigurationApiService
) : GetAppConfigurationRepository {
    override suspend fun getAppConfiguration(language: String): GetAppConfiguration? {
        return try {
            // The safe call skips toModel when the service returns null.
            getAppConfigurationApiService.getConfiguration(
                language = language
            )?.toModel()
        } catch (e: Throwable) {
            // Any Throwable yields null, the same result as an empty response, so callers cannot
            // tell the two apart.
            null
        }
    }
}
