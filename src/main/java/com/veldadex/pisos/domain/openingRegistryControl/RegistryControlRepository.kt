package com.veldadex.pisos.domain.openingRegistryControl

interface RegistryControlRepository {
    /**
     * Records that the favourite notification of this sending was opened.
     */
    suspend fun openFavouriteNotification(appId: Int, sendingId: String)
}
