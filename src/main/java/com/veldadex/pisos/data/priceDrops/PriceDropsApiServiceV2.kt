/*
 * Retrofit DELETE endpoint that removes a price drop: the app id and key go as headers, and the
 * user, device and property ids go as query parameters.
 */
package com.veldadex.pisos.data.priceDrops

import retrofit2.http.DELETE
import retrofit2.http.Header
import retrofit2.http.Query

interface PriceDropsApiServiceV2 {

    @DELETE("/v1/price-drop/")
    suspend fun deletePriceDrop(
        @Header("appId") appId: String,
        @Header("ApiKey") apiKey: String,
        @Query("encryptedUserId") encryptedUuserId: String,
        @Query("deviceId") deviceId: String,
        @Query("encryptedPropertyId") encryptedPropertyId: String,
    )
}
