/*
 * Retrofit suspend call that posts a new alert push token with the app id header.
 */
package com.veldadex.pisos.data.alerts

import com.veldadex.pisos.domain.alerts.UpdateAlertsTokenPushRequest
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface AlertsApiServiceV2 {

    @POST("/v1/user/alerts/update-token")
    suspend fun updateAlertsTokenPush(
        @Header("AppId") appId: Int,
        @Body updateAlertsTokenPushRequest: UpdateAlertsTokenPushRequest
    )
}
