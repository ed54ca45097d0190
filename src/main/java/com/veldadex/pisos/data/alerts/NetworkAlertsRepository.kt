/*
 * Implements the alerts repository by forwarding each call to one of two injected API services on
 * the IO dispatcher and turning the outcome into a nullable value or an Ok/Error result. Every
 * method catches any Throwable, so no network or parsing failure reaches the caller. Failures
 * surface as null, as an Error case, or not at all. The methods share no state besides the two
 * services and can be called in any order. Only updateAlertsTokenPush uses the second service.
 */
package com.veldadex.pisos.data.alerts

import com.veldadex.pisos.domain.alerts.Alert
import com.veldadex.pisos.domain.alerts.AlertPropertiesRequest
import com.veldadex.pisos.domain.alerts.AlertPropertiesResult
import com.veldadex.pisos.domain.alerts.AlertUpdateRequest
import com.veldadex.pisos.domain.alerts.AlertUpdateResult
import com.veldadex.pisos.domain.alerts.AlertsRepository
import com.veldadex.pisos.domain.alerts.DeletePriceDropResult
import com.veldadex.pisos.domain.alerts.GetNotificationsRequestV1
import com.veldadex.pisos.domain.alerts.GetNotificationsResultV1
import com.veldadex.pisos.domain.alerts.PriceDrop
import com.veldadex.pisos.domain.alerts.PriceDropRequest
import com.veldadex.pisos.domain.alerts.SavePriceDropResult
import com.veldadex.pisos.domain.alerts.UpdateAlertsTokenPushRequest
import com.veldadex.pisos.domain.alerts.UpdateAlertsTokenPushResult
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class NetworkAlertsRepository(
    val alertsApiService: AlertsApiService,
    val alertsApiServiceV2: AlertsApiServiceV2
) : AlertsRepository {

    /**
     * Any exception becomes null, so callers must treat null as failure rather than as an empty
     * list of alerts.
     */
    override suspend fun getAlerts(userId: String?, deviceId: String?, language: String): List<Alert>? =
        withContext(Dispatchers.IO) {
            try {
                alertsApiService.getAlerts(userId, deviceId, language)
            } catch (throwable: Throwable) {
                null
            }
        }

    /**
     * Same contract as getAlerts: a thrown error is reported only as a null list.
     */
    override suspend fun getPriceDropList(userId: String?, deviceId: String?): List<PriceDrop>? =
        withContext(Dispatchers.IO) {
            try {
                alertsApiService.getPriceDropList(userId, deviceId)
            } catch (throwable: Throwable) {
                null
            }
        }

    /**
     * The request object is sent unchanged as the body. Ok is reported whenever the call returns
     * without throwing, whatever the response contains.
     */
    override suspend fun updateAlertsTokenPush(updateAlertsTokenPushRequest: UpdateAlertsTokenPushRequest) =
        withContext(Dispatchers.IO) {
            try {
                val bodyRequest = updateAlertsTokenPushRequest

                alertsApiServiceV2.updateAlertsTokenPush(2, bodyRequest)

                UpdateAlertsTokenPushResult.Ok
            } catch (throwable: Throwable) {
                UpdateAlertsTokenPushResult.Error
            }
        }

    override suspend fun getNotificationsV1(
        request: GetNotificationsRequestV1
    ): GetNotificationsResultV1 =
        withContext(Dispatchers.IO) {
            try {
                // The fourth argument is always false from this repository.
                val list =
                    alertsApiService
                        .getNotificationsV1(
                            request.userId,
                            request.deviceId,
                            request.lang,
                            false
                        )
                // A null list from the service is mapped to Error, so Ok always carries a non-null
                // list.
                if (list != null) GetNotificationsResultV1.Ok(list) else GetNotificationsResultV1.Error
            } catch (throwable: Throwable) {
                GetNotificationsResultV1.Error
            }
        }

    override suspend fun getPropertiesForAlert(request: AlertPropertiesRequest): AlertPropertiesResult =
        withContext(Dispatchers.IO) {
            try {
                val alertProperties = alertsApiService
                    .getAlertProperties(
                        request.alertId,
                        request.sendId,
                        request.lang
                    )
                // toModel is applied only to a non-null response. A null response and an exception
                // both yield the same Error, so callers cannot tell them apart.
                if (alertProperties != null) {
                    AlertPropertiesResult.Ok(alertProperties.toModel())
                } else {
                    AlertPropertiesResult.Error
                }
            } catch (throwable: Throwable) {
                AlertPropertiesResult.Error
            }
        }

    override suspend fun updateAlert(request: AlertUpdateRequest): AlertUpdateResult =
        withContext(Dispatchers.IO) {
            try {
                // The elvis operator returns Error out of withContext when the service yields
                // null. Ok therefore means a non-null response was received, although the response
                // itself is discarded.
                alertsApiService
                    .updateAlert(
                        "ACCESS_TOKEN_PLACEHOLDER",
                        2,
                        request
                    ) ?: return@withContext AlertUpdateResult.Error
                AlertUpdateResult.Ok
            } catch (throwable: Throwable) {
                AlertUpdateResult.Error
            }
        }

    /**
     * The Unit? return lets callers distinguish success (Unit) from failure (null).
     */
    override suspend fun deleteAlert(id: String, userId: String?): Unit? =
        withContext(Dispatchers.IO) {
            try {
                alertsApiService.deleteAlert(id, userId)
            } catch (throwable: Throwable) {
                null
            }
        }

    override suspend fun registerAlertTracking(senderId: String) {
        withContext(Dispatchers.IO) {
            // Failures are swallowed silently, and the caller gets no signal whether the tracking
            // was recorded.
            try {
                alertsApiService.saveOpeningRegistryControl(senderId)
            } catch (throwable: Throwable) {
            }
        }
    }

    override suspend fun savePriceDrop(priceDropRequest: PriceDropRequest): SavePriceDropResult =
        withContext(Dispatchers.IO) {
            try {
                val responseBody =
                    alertsApiService.savePriceDrop(
                        2,
                        Locale.getDefault().language,
                        priceDropRequest
                    )

                // The service's response body is wrapped as returned.
                SavePriceDropResult.Ok(responseBody)
            } catch (e: Throwable) {
                SavePriceDropResult.Error
            }
        }

    override suspend fun deletePriceDrop(id: Int): DeletePriceDropResult {
        return withContext(Dispatchers.IO) {
            try {
                // Ok is reported whenever this call returns without throwing.
                alertsApiService.deletePriceDrop(id)

                DeletePriceDropResult.Ok
            } catch (e: Throwable) {
                DeletePriceDropResult.Error
            }
        }
    }
}
