/*
 * Declares two Retrofit POST calls that each send a JSON body with a fixed AppId header and read
 * no response body.
 */
package com.veldadex.pisos.data.activity

import com.veldadex.pisos.domain.activity.MortgageActivityRequest
import com.veldadex.pisos.domain.activity.RegisterActivityRequest
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface ActivityApiService {
    @Headers("AppId: 2")
    @POST("/v1/activities/register")
    suspend fun registerActivity(
        @Body data: RegisterActivityRequest
    )

    /**
     * The leading slash makes this path start at the host root, outside the /v1 prefix.
     */
    @Headers("AppId: 2")
    @POST("/apps/v1/activity/mortgage")
    suspend fun saveMortgageActivity(
        @Body data: MortgageActivityRequest
    )
}
