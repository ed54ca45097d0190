package com.veldadex.pisos.ui.v5.zoneSpecialist

import com.veldadex.pisos.domain.contact.ZoneSpecialistContactRequest
import com.veldadex.pisos.domain.specialist.ZoneSpecialistAdsResponse
import com.veldadex.pisos.domain.specialist.ZoneSpecialistListResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Zone specialists (agencies featured for a searched zone). search is the serialized search; the
 * banner call is a callback, the others suspend.
 */
interface ZoneSpecialistApiService {

    /**
     * The banner specialist for a search; lastSpecialistId is the one shown last time, so the
     * next one rotates in.
     */
    @GET("/apps/v1/zonespecialist/{busqueda}/")
    fun getZoneSpecialist(
        @Path("busqueda") search: String?,
        @Query("lastSpecialistId") lastSpecialistId: String?,
        @Query("cu") culture: String?
    ): Call<ZoneSpecialistResponse>

    @GET("/v1/zone-specialists")
    suspend fun getZoneSpecialistList(
        @Header("Authorization") authorization: String,
        @Query("searchContext") queryParams: String,
        @Query("culture") locale: String
    ): ZoneSpecialistListResponse?

    @GET("/v1/zone-specialists/{id}/ads")
    suspend fun getZoneSpecialistAds(
        @Header("Authorization") authorization: String,
        @Path("id") id: String,
        @Query("searchContext") queryParams: String,
        @Query("culture") locale: String
    ): ZoneSpecialistAdsResponse?

    @POST("/v1/zone-specialists/contact")
    suspend fun contactZoneSpecialist(
        @Header("AppId") appId: Int,
        @Body request: ZoneSpecialistContactRequest,
        @Query("culture") culture: String
    ): Unit?
}
