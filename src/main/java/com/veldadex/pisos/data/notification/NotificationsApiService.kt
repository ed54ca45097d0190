/*
 * Notification calls where the caller's version fills the v{version} path segment, so one
 * interface reaches /v1, /v2 and the rest without separate declarations.
 */
package com.veldadex.pisos.data.notification

import com.veldadex.pisos.domain.notifications.GetMatchesResponse
import com.veldadex.pisos.domain.notifications.Notification
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The notifications API; version is the API version in the path (/v2/...).
 */
interface NotificationsApiService {

    /**
     * The listings and developments a notification was sent for.
     */
    @GET("/v{version}/notifications/{notificationId}/matches")
    suspend fun getMatches(
        @Path("version") version: Int,
        @Path("notificationId") notificationId: String,
        @Query("culture") culture: String
    ): GetMatchesResponse

    /**
     * receiverId selects whose notifications come back. For example, version 2 gives GET
     * /v2/notifications with receiverId and culture as query values.
     */
    @GET("/v{version}/notifications")
    suspend fun getNotifications(
        @Path("version") version: Int,
        @Query("receiverId") receiverId: String,
        @Query("culture") culture: String
    ): List<Notification>

    /**
     * The status goes into the path as a number. For example, version 2, id abc and status 1 give
     * PUT /v2/notifications/abc/status/1. Nothing is returned.
     */
    @PUT("/v{version}/notifications/{id}/status/{status}")
    suspend fun updateNotificationStatus(
        @Path("version") version: Int,
        @Path("id") id: String,
        @Path("status") status: Int
    )
}
