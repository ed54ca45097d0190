/*
 * Declares Retrofit endpoints for location suggestions, isochrone proximity search and AI search.
 * Retrofit builds the implementation, and each suspend method returns the converted body or
 * throws, for example on a non-2xx status. Paths begin with "/", so Retrofit resolves them from
 * the host root and drops any path in the base URL.
 */
package com.veldadex.pisos.data.location

import com.veldadex.pisos.domain.locations.GetSearchSuggestLocationsResponse
import com.veldadex.pisos.domain.locations.GetSuggestLocationResponse
import com.veldadex.pisos.domain.locations.SearchAIRequest
import com.veldadex.pisos.domain.locations.SearchAIResponse
import com.veldadex.pisos.domain.map.GetProximitySearchResponse
import com.veldadex.pisos.domain.property.GetSuggestLocationsResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

interface LocationsApiService {

    /**
     * This endpoint alone sends a fixed AppId header. searchAI takes its AppId from the caller.
     */
    @GET("/api/Suggests/Get")
    @Headers(
        "AppId: 2"
    )
    suspend fun getSuggestLocations(
        @Header("Authorization") auth_token: String,
        @Query("text") text: String
    ): GetSuggestLocationsResponse

    /**
     * All four query values are non-null Strings, so each one is always sent, even when it is
     * empty.
     */
    @GET("/api/SuggestLocation/Get")
    suspend fun getSuggestLocation(
        @Header("Authorization") auth_token: String,
        @Query("streetId") streetId: String,
        @Query("localityId") localityId: String,
        @Query("postalCode") postalCode: String,
        @Query("number") number: String
    ): GetSuggestLocationResponse

    /**
     * The Boolean is sent as "true" or "false" under the query name IsNewConstruction.
     */
    @GET("/v1/suggests/search-locations")
    suspend fun getSearchSuggestLocations(
        @Header("Authorization") auth_token: String,
        @Query("text") text: String,
        @Query("operation") operation: String,
        @Query("family") family: String,
        @Query("IsNewConstruction") isON: Boolean
    ): GetSearchSuggestLocationsResponse

    @GET("/v1/classifieds/isochrones")
    suspend fun getProximitySearch(
        @Header("Authorization") authToken: String,
        @Query("searchLatitude") latitude: Double,
        @Query("searchLongitude") longitude: Double,
        @Query("northEstVisibleAreaCoordinate") neAreaCoordinate: String? = null,
        @Query("southWestVisibleAreaCoordinate") swAreaCoordinate: String? = null,
        @Query("isochroneValue") isochroneValue: Int,
        @Query("searchContext") search: String,
        @Query("unityOfMeasurementId") unityOfMeasurementId: String,
        @Query("measurementTypeId") measurementTypeId: String = "1",
        @Query("travelModeId") travelModeId: String = "1",
        @Query("culture") culture: String
    ): GetProximitySearchResponse

    /**
     * The request object is serialized by the configured converter as the POST body, and the Int
     * appId is written as a header string.
     */
    @POST("/v1/searches/ai-search")
    suspend fun searchAI(
        @Header("AppId") appId: Int,
        @Header("Authorization") authToken: String,
        @Body searchAIRequest: SearchAIRequest,
    ): SearchAIResponse
}
