/*
 * Reports that a favourite notification was opened by passing the app and sending ids to the
 * registry API service.
 */
package com.veldadex.pisos.data.openingRegistryControl

import com.veldadex.pisos.domain.openingRegistryControl.RegistryControlRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class NetworkRegistryControlRepository(
    private val openingRegistryApiService: OpeningRegistryApiService
) : RegistryControlRepository {

    override suspend fun openFavouriteNotification(appId: Int, sendingId: String) {
        // Nothing is caught here, so any error from the service call reaches the caller.
        withContext(Dispatchers.IO) {
            openingRegistryApiService.openingFavoriteNotification(
                idApp = appId, idSending = sendingId
            )
        }
    }
}
