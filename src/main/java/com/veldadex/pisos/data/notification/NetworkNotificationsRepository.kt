/*
 * Implements NotificationsRepository over two API services. Matches, notification lists and status
 * updates go through the V2 service with a fixed version of 2, and opening registration goes
 * through the V1 service. Each call runs on the IO dispatcher. A thrown error, or a null response
 * where one is checked, becomes an Error result instead of reaching the caller.
 */
package com.veldadex.pisos.data.notification

import com.veldadex.pisos.domain.classified.OwnerProducts
import com.veldadex.pisos.domain.notifications.GetMatchesRequest
import com.veldadex.pisos.domain.notifications.GetMatchesResult
import com.veldadex.pisos.domain.notifications.GetNotificationsRequest
import com.veldadex.pisos.domain.notifications.GetNotificationsResult
import com.veldadex.pisos.domain.notifications.NotificationsRepository
import com.veldadex.pisos.domain.notifications.OpeningRegistryResult
import com.veldadex.pisos.domain.notifications.UpdateNotificationStatusRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class NetworkNotificationsRepository(
    private val notificationApiServiceV1: NotificationApiService,
    private val notificationsApiServiceV2: NotificationsApiService
) : NotificationsRepository {

    /**
     * Fetches matches for one notification and culture. Every similar in the response has its
     * owner's ownerProducts marked with isThemeFavoriteAvailable = true.
     */
    override suspend fun getMatches(
        getMatchesRequest: GetMatchesRequest
    ): GetMatchesResult {
        return withContext(Dispatchers.IO) {
            try {
                val result = notificationsApiServiceV2.getMatches(
                    API_VERSION,
                    getMatchesRequest.notificationId,
                    getMatchesRequest.culture
                )
                if (result != null) {
                    GetMatchesResult.Ok(
                        getMatchesResponse = result.copy(
                            similars = result.similars.map { similar ->
                                similar.copy(
                                    owner = similar.owner.copy(
                                        ownerProducts = similar.owner.ownerProducts?.copy(
                                            isThemeFavoriteAvailable = true
                                        ) ?: OwnerProducts(isThemeFavoriteAvailable = true)
                                    )
                                )
                            }
                        )
                    )
                } else {
                    GetMatchesResult.Error
                }
            } catch (_: Throwable) {
                GetMatchesResult.Error
            }
        }
    }

    override suspend fun getNotifications(
        request: GetNotificationsRequest
    ): GetNotificationsResult =
        withContext(Dispatchers.IO) {
            try {
                val notifications = notificationsApiServiceV2.getNotifications(
                    API_VERSION,
                    request.receiverId,
                    request.culture
                )
                if (notifications != null) {
                    // An empty response is still Ok, with an empty list; only a null response or
                    // an exception counts as failure.
                    if (notifications.isEmpty()) {
                        GetNotificationsResult.Ok(emptyList())
                    } else {
                        GetNotificationsResult.Ok(notifications.toModel())
                    }
                } else {
                    GetNotificationsResult.Error
                }
            } catch (_: Throwable) {
                GetNotificationsResult.Error
            }
        }

    override suspend fun openingRegistry(
        appId: Int,
        apiKey: String,
        sendId: String
    ): OpeningRegistryResult {
        return withContext(Dispatchers.IO) {
            try {
                // The response is ignored: success means only that the call did not throw.
                notificationApiServiceV1.openingRegistry(
                    appId,
                    apiKey,
                    sendId
                )
                OpeningRegistryResult.Ok
            } catch (_: Throwable) {
                OpeningRegistryResult.Error
            }
        }
    }

    /**
     * The status update returns nothing and swallows every error, so the caller cannot tell
     * whether the status was changed.
     */
    override suspend fun updateStatusNotification(request: UpdateNotificationStatusRequest) {
        return withContext(Dispatchers.IO) {
            try {
                notificationsApiServiceV2.updateNotificationStatus(
                    version = API_VERSION,
                    id = request.notificationId,
                    status = request.status
                )
            } catch (_: Throwable) {
            }
        }
    }

    companion object {
        /**
         * Passed as the version argument to every V2 service call in this class.
         */
        private const val API_VERSION = 2
    }
}
