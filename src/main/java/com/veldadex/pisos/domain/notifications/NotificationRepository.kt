/*
 * Declares one suspending call taking an app id, API key and send id.
 */
package com.veldadex.pisos.domain.notifications

interface NotificationRepository {
    suspend fun openingRegistry(appId: Int, apiKey: String, sendId: String): OpeningRegistryResult
}
