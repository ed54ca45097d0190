/*
 * Reads the last contact and posts a lead-tracking record. Every getUserLastLead value is
 * nullable, and Retrofit drops a null one from the request.
 */
package com.veldadex.pisos.data.leads

import com.veldadex.pisos.domain.leads.GetUserLastLeadResponse
import com.veldadex.pisos.domain.leads.LeadTracking
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

interface LeadsApiService {

    /**
     * The user's (or device's) last contact in the zone, leaving out the ads in excludedAdIds.
     */
    @GET("/v1/leads/last")
    suspend fun getUserLastLead(
        @Header("ApiKey") apiKey: String?,
        @Query("userId") userId: String?,
        @Query("email") email: String?,
        @Query("zone") zone: String?,
        @Query("excludedAdIds") excludedAdIds: String?,
        @Query("deviceId") deviceId: String?
    ): GetUserLastLeadResponse

    /**
     * AppId travels as a String header here. The Unit return means success is only the absence of
     * a thrown exception.
     */
    @POST("/v1/leads/tracking")
    suspend fun saveLeadTracking(
        @Header("AppId") appId: String,
        @Body leadTracking: LeadTracking?
    )
}
