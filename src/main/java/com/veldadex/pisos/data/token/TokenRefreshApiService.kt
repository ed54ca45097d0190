package com.veldadex.pisos.data.token

import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface TokenRefreshApiService {

    /**
     * Trades the refresh token for a new access token (the v2 token system).
     */
    @POST("/v1/token/refresh")
    suspend fun refreshAccessToken(
        @Header("AppId") appId: String,
        @Body tokenRefreshRequest: TokenRefreshRequest
    ): TokenRefreshResponse
}
