package com.veldadex.pisos.data.adMap

import com.veldadex.pisos.domain.adMap.AdMapResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface AdMapApiService {

    /**
     * The URL of a static map image centred on the ad; a null body comes back as null.
     */
    @GET("/apps/v1/admap/url")
    suspend fun getUrlMap(
        @Query("latitude") latitude: String?,
        @Query("longitude") longitude: String?,
        @Query("cu") culture: String
    ): AdMapResponse?
}
