package com.veldadex.pisos.data.home

import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

interface HomeApiService {

    /**
     * favoritesUpdateCheck is the day (yyyy/MM/dd, UTC) of the last successful check; favourite
     * news are those after it.
     */
    @GET("/apps/v1/initialdata")
    suspend fun getInitialData(
        @Header("ApiKey") apiKey: String,
        @Query("userId") userId: String?,
        @Query("deviceId") deviceId: String?,
        @Query("favoritesUpdateCheck") favoritesUpdateCheck: String?
    ): InitialDataResponse

    @GET("/v1/testab/active-features")
    suspend fun getActiveFeatures(
        @Header("AppId") appId: Int,
        @Query("deviceId") deviceId: String?
    ): List<ActiveFeatureResponse>
}
