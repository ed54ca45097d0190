package com.veldadex.pisos.domain.home

interface GetAppConfigurationRepository {
    /**
     * Suspending call; null when the configuration could not be had.
     */
    suspend fun getAppConfiguration(language: String): GetAppConfiguration?
}
