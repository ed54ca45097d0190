package com.veldadex.pisos.data.promotion

import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

interface PromotionsApiService {

    /**
     * One page of new-build developments for a serialized search, with the zone's specialists and
     * similar listings.
     */
    @GET("/v1/promotions")
    suspend fun getPromotions(
        @Header("Authorization") authorization: String,
        @Query("searchContext") searchContext: String,
        @Query("page") page: String,
        @Query("culture") culture: String
    ): GetPromotionsResponse?
}
