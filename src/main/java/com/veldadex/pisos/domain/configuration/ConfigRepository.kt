/*
 * Suspending source of the app configuration, per culture, and initial data.
 */
package com.veldadex.pisos.domain.configuration

interface ConfigRepository {
    suspend fun getAppConfiguration(culture: String): GetAppConfigurationResult
    suspend fun getAppInitialData(): GetAppInitialDataResult
}
