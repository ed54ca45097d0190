/*
 * Declares the suspend calls for matches, notifications, recording that a push was opened and
 * updating a push's status; the last returns nothing.
 */
package com.veldadex.pisos.domain.notifications

interface NotificationsRepository {
    suspend fun getMatches(getMatchesRequest: GetMatchesRequest): GetMatchesResult
    suspend fun getNotifications(request: GetNotificationsRequest): GetNotificationsResult
    suspend fun openingRegistry(appId: Int, apiKey: String, sendId: String): OpeningRegistryResult
    suspend fun updateStatusNotification(request: UpdateNotificationStatusRequest)
}
