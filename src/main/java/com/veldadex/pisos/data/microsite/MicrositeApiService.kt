package com.veldadex.pisos.data.microsite

import retrofit2.http.GET
import retrofit2.http.Path

interface MicrositeApiService {

    /**
     * An advertiser's microsite, by the advertiser's id.
     */
    @GET("/apps/v1/microsite/{id}/")
    suspend fun getMicrositeInfo(@Path("id") id: String): MicrositeInfoResponse?
}
