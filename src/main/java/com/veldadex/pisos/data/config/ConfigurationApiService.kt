/*
 * Two configuration reads under /v1. Each sends the Authorization value exactly as the caller
 * builds it, because nothing in this interface adds a prefix.
 */
package com.veldadex.pisos.data.config

import com.veldadex.pisos.domain.configuration.GetAppConfigurationResponse
import com.veldadex.pisos.domain.configuration.GetAppInitialDataResponse
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

interface ConfigurationApiService {

    /**
     * Home configurations, update messages and their template for the app version.
     */
    @GET("/v1/configuration")
    suspend fun getAppConfiguration(
        @Header("Authorization") authorization: String,
        @Header("AppId") appId: String,
        @Query("culture") culture: String
    ): GetAppConfigurationResponse

    /**
     * Sends only the Authorization header, with no app id or culture, unlike getAppConfiguration.
     */
    @GET("/v1/configuration/initial-data")
    suspend fun getAppInitialData(
        @Header("Authorization") authorization: String
    ): GetAppInitialDataResponse
}
