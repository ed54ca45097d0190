/*
 * Loads app configuration and initial data from ConfigurationApiService on the IO dispatcher,
 * sending the stored token with the "bearer " prefix. A non-null response becomes Ok. A null
 * response or any thrown Throwable becomes Error, so callers get a result type and never an
 * exception.
 */
package com.veldadex.pisos.data.config

import com.veldadex.pisos.domain.configuration.ConfigRepository
import com.veldadex.pisos.domain.configuration.GetAppConfigurationResult
import com.veldadex.pisos.domain.configuration.GetAppInitialDataResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class NetworkConfigurationRepository(
    private val configurationApiService: ConfigurationApiService,
    private val token: String
) : ConfigRepository {

    override suspend fun getAppConfiguration(culture: String): GetAppConfigurationResult =
        withContext(Dispatchers.IO) {
            // Catching Throwable turns network and parsing failures into the same Error value that
            // a null body produces.
            try {
                configurationApiService.getAppConfiguration("bearer " + token, "2", culture)
                    ?.let { GetAppConfigurationResult.Ok(it) } ?: GetAppConfigurationResult.Error
            } catch (t: Throwable) {
                GetAppConfigurationResult.Error
            }
        }

    override suspend fun getAppInitialData(): GetAppInitialDataResult =
        withContext(Dispatchers.IO) {
            try {
                configurationApiService.getAppInitialData("bearer " + token)
                    ?.let { GetAppInitialDataResult.Ok(it) } ?: GetAppInitialDataResult.Error
            } catch (t: Throwable) {
                GetAppInitialDataResult.Error
            }
        }
}
