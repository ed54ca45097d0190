/*
 * Retrofit interface for the ads count endpoint; GridRepository calls it with the fields of a
 * GetTotalAdsRequest.
 */
package com.veldadex.pisos.data.grid

import com.veldadex.pisos.ui.model.Search
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

interface GridApiService {

    /**
     * Credentials go in headers, the Search value fills the {busqueda} path segment, and location
     * and radius go in as query parameters.
     */
    @GET("/apps/v1/properties/count/{busqueda}/")
    suspend fun getTotalAds(
        @Header("AppId") appId: Int,
        @Header("ApiKey") apiKey: String?,
        @Path("busqueda") search_string: Search,
        @Query("latitude") latitude: String,
        @Query("longitude") longitude: String,
        @Query("radio") radio: Int
        ): Int?
}
