/*
 * Declares the Retrofit call that fetches the app configuration, always sending the AppId header;
 * a null language leaves out the cu query parameter.
 */
package com.veldadex.pisos.ui.v5.configuration

import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query

interface GetAppConfigurationApiService {

    @Headers(
        "AppId: 2"
    )
    @GET("/apps/v1/configuration/")
    suspend fun getConfiguration(
        @Query("cu") language: String? = null,
    ): GetAppConfigurationResponse?
}
