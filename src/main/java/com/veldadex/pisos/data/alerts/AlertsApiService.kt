/*
 * Declares the Retrofit suspend calls for saved-search alerts, price-drop watches and version-1
 * notifications. Retrofit builds the implementation. In DataModule it comes from the default
 * Retrofit, so a 401 first goes through TokenAuthenticator. On the list calls userId and deviceId
 * are nullable, and Retrofit leaves a null query value out of the URL, so a call can name the
 * user, the device or both.
 */
package com.veldadex.pisos.data.alerts

import com.veldadex.pisos.domain.alerts.Alert
import com.veldadex.pisos.domain.alerts.AlertUpdateRequest
import com.veldadex.pisos.domain.alerts.PriceDrop
import com.veldadex.pisos.domain.alerts.PriceDropRequest
import com.veldadex.pisos.domain.alerts.PriceDropResponse
import com.veldadex.pisos.domain.notifications.NotificationV1
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The /apps/v1 alert and price-drop endpoints. Every call suspends, and a non-2xx response throws
 * HttpException; NetworkAlertsRepository turns both into its results.
 */
interface AlertsApiService {

    /**
     * Alerts of the user or device, with texts in the language passed as cu.
     */
    @GET("/apps/v1/alerts")
    suspend fun getAlerts(
        @Query("userId") userId: String?,
        @Query("deviceId") deviceId: String?,
        @Query("cu") language: String
    ): List<Alert>

    /**
     * Price-drop watches of the user or device; unlike getAlerts, it sends no culture.
     */
    @GET("/apps/v1/pricedrop/list")
    suspend fun getPriceDropList(
        @Query("userId") userId: String?,
        @Query("deviceId") deviceId: String?
    ): List<PriceDrop>

    /**
     * Unlike getAlerts, userId and deviceId are non-null here, so both must be known. markAsRead
     * travels as a true or false query value.
     */
    @GET("/apps/v1/notifications")
    suspend fun getNotificationsV1(
        @Query("userId") userId: String,
        @Query("deviceId") deviceId: String,
        @Query("cu") language: String,
        @Query("markAsRead") markAsRead: Boolean
    ): ArrayList<NotificationV1>

    /**
     * alertId fills the path segment, while sendId and cu travel as query values.
     */
    @GET("/apps/v1/alerts/{alertId}/properties")
    suspend fun getAlertProperties(
        @Path("alertId") alertId: String,
        @Query("sendId") sendId: String,
        @Query("cu") language: String
    ): AlertPropertiesResponse

    /**
     * The same update call as UpdateAlertApiService.updateAlert, with the search in the body.
     */
    @POST("/apps/v1/alerts/update")
    suspend fun updateAlert(
        @Header("ApiKey") apiKey: String,
        @Header("AppId") appId: Int,
        @Body request: AlertUpdateRequest
    ): AlertUpdateResponse

    /**
     * The Unit return means a 2xx reply is success and any other status throws.
     */
    @DELETE("/apps/v1/alerts/{id}")
    suspend fun deleteAlert(
        @Path("id") id: String,
        @Query("userId") userId: String?
    )

    /**
     * Sends only the sendId path value, with no user, header or body.
     */
    @POST("/apps/v1/alerts/openingRegistry/{sendId}")
    suspend fun saveOpeningRegistryControl(@Path("sendId") sendId: String)

    /**
     * appId goes in a header, and the request goes as the JSON body.
     */
    @POST("/apps/v1/pricedrop/saveUseCase")
    suspend fun savePriceDrop(
        @Header("AppId") appId: Int,
        @Query("cu") language: String,
        @Body priceDropRequest: PriceDropRequest
    ): PriceDropResponse

    /**
     * Takes the numeric id of the price drop, where deleteAlert takes a string id.
     */
    @DELETE("/apps/v1/pricedrop/delete/{id}")
    suspend fun deletePriceDrop(@Path("id") id: Int)
}
