/*
 * Sends an opening registration to the notification API on the IO dispatcher and turns the outcome
 * into a result value instead of letting failures reach the caller.
 */
package com.veldadex.pisos.data.notification

import com.veldadex.pisos.domain.notifications.NotificationRepository
import com.veldadex.pisos.domain.notifications.OpeningRegistryResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class NetworkNotificationRepository(
    private val notificationsApiService: NotificationApiService
) : NotificationRepository {
    override suspend fun openingRegistry(
        appId: Int,
        apiKey: String,
        sendId: String
    ): OpeningRegistryResult = withContext(Dispatchers.IO) {
        return@withContext try {
            // The call's return value is ignored, so only whether it throws decides between Ok and
            // Error.
            notificationsApiService.openingRegistry(appId = appId, apiKey = apiKey, sendId = sendId)
            OpeningRegistryResult.Ok
        } catch (e: Throwable) {
            OpeningRegistryResult.Error
        }
    }
}
