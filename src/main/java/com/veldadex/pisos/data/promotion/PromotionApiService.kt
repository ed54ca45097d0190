/*
 * Retrofit declarations for the same promotion endpoint: a Call-based variant, a suspending one
 * returning this package's Promotion, and a suspending one returning the nullable domain
 * Promotion. Each sends the key as the ApiKey header, the id in the path and culture as cu.
 */
package com.veldadex.pisos.data.promotion

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

interface PromotionApiService {
    @GET("/apps/v1/promotion/{id}/")
    fun getOldPromotion(
        @Header("ApiKey") apiKey: String,
        @Path("id") id: String,
        @Query("cu") culture: String
    ): Call<Promotion>

    @GET("/apps/v1/promotion/{id}/")
    suspend fun getPromotion(
        @Header("ApiKey") apiKey: String,
        @Path("id") id: String,
        @Query("cu") culture: String
    ): Promotion

    @GET("/apps/v1/promotion/{id}/")
    suspend fun getDomainPromotion(
        @Header("ApiKey") apiKey: String,
        @Path("id") id: String,
        @Query("cu") culture: String
    ): com.veldadex.pisos.domain.Promotion?
}
