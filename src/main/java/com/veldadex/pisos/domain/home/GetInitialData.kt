/*
 * Passes the API key, user, device and favourites check straight to the repository, returning its
 * result unchanged.
 */
package com.veldadex.pisos.domain.home

class GetInitialData(private val initialDataRepository: InitialDataRepository) {
    suspend operator fun invoke(
        apiKey: String,
        userId: String?,
        deviceId: String?,
        favoritesUpdateCheck: String?
    ): GetInitialDataResult {
        return initialDataRepository.getInitialData(apiKey, userId, deviceId, favoritesUpdateCheck)
    }
}
