/*
 * Suspending source of initial data, keyed by API key, user and device.
 */
package com.veldadex.pisos.domain.home

interface InitialDataRepository {
    suspend fun getInitialData(
        apiKey: String,
        userId: String?,
        deviceId: String?,
        favoritesUpdateCheck: String?
    ): GetInitialDataResult
}
