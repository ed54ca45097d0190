package com.veldadex.pisos.data.notification

import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

interface NotificationApiService {

    /**
     * Records that the notification of this sending was opened.
     */
    @POST("/apps/v1/notifications/openingRegistry/{sendId}")
    suspend fun openingRegistry(
        @Header("appId") appId: Int,
        @Header("ApiKey") apiKey: String,
        @Path("sendId") sendId: String
    )
}
