package com.veldadex.pisos.domain.home

interface GetAppConfigurationRepository {
    /**
     * Suspending call whose result type is non-null, so callers never receive null.
     */
    suspend fun getAppConfiguration(language: String): GetAppConfiguration
}
