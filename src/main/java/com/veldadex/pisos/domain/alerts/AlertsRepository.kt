/*
 * Declares the suspend operations for alerts, price drops, notifications and push tokens, so each
 * call must run inside a coroutine.
 */
package com.veldadex.pisos.domain.alerts

interface AlertsRepository {
    /**
     * User and device ids may both be null, and the list itself is nullable.
     */
    suspend fun getAlerts(userId: String?, deviceId: String?, language: String): List<Alert>?
    suspend fun updateAlert(request: AlertUpdateRequest): AlertUpdateResult
    /**
     * The Unit? return lets an implementation answer null instead of Unit.
     */
    suspend fun deleteAlert(id: String, userId: String?): Unit?
    suspend fun savePriceDrop(priceDropRequest: PriceDropRequest): SavePriceDropResult
    suspend fun deletePriceDrop(id: Int): DeletePriceDropResult
    suspend fun registerAlertTracking(senderId: String)
    suspend fun getNotificationsV1(request: GetNotificationsRequestV1): GetNotificationsResultV1
    suspend fun updateAlertsTokenPush(updateAlertsTokenPushRequest: UpdateAlertsTokenPushRequest): UpdateAlertsTokenPushResult
    /**
     * Returns a nullable list of price drops.
     */
    suspend fun getPriceDropList(userId: String?, deviceId: String?): List<PriceDrop>?
    suspend fun getPropertiesForAlert(request: AlertPropertiesRequest): AlertPropertiesResult
}
