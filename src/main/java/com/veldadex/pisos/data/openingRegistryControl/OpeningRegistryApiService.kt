package com.veldadex.pisos.data.openingRegistryControl

import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * The suspend form of ui.v5.openingRegistryControl.OpeningRegistryApiService, on the same path.
 */
interface OpeningRegistryApiService {

    @POST("/apps/v1/favorite/openingRegistry/{sendingId}")
    suspend fun openingFavoriteNotification(
        @Header("appId") idApp: Int,
        @Path("sendingId") idSending: String
    )
}
