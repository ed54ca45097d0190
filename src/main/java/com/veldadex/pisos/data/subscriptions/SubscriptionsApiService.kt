/*
 * Reads and saves the user's subscription settings at the same /v1/user/subscriptions path, with
 * GET to read and POST to save.
 */
package com.veldadex.pisos.data.subscriptions

import com.veldadex.pisos.ui.v5.user.GetUserSubscriptionsResponse
import com.veldadex.pisos.ui.v5.user.SaveUserSubscriptionsRequest
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

interface SubscriptionsApiService {

    @GET("/v1/user/subscriptions")
    suspend fun getUserSubscriptions(
        @Header("ApiKey") apiKey: String,
        @Query("encryptedUserId") encryptedUserId: String?
    ): GetUserSubscriptionsResponse

    /**
     * encryptedUserId travels as a query value next to the JSON body, and Retrofit leaves it out
     * when it is null.
     */
    @POST("/v1/user/subscriptions")
    suspend fun saveUserSubscriptions(
        @Header("ApiKey") apiKey: String,
        @Body request: SaveUserSubscriptionsRequest,
        @Query("encryptedUserId") encryptedUserId: String?
    )
}
