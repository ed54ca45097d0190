/*
 * Declares a Retrofit GET that puts latitude and longitude into the URL path and suspends until a
 * LocationResponse is parsed.
 */
package com.veldadex.pisos.data.search

import com.veldadex.pisos.domain.search.LocationResponse

import retrofit2.http.GET
import retrofit2.http.Path

interface LocationApiService {
    @GET("/apps/v1/zone/geoposition/{latitude}/{longitude}/")
    suspend fun getLocationByGeoPosition(
        @Path("latitude") latitude: Double,
        @Path("longitude") longitude: Double,
    ): LocationResponse
}
