/*
 * Runs the home start-up and A/B feature calls on the IO dispatcher and turns any thrown failure
 * into a plain value instead of an exception. One instance serves as both InitialDataRepository
 * and TestABRepository.
 */
package com.veldadex.pisos.data.home

import com.veldadex.pisos.domain.home.ActiveFeature
import com.veldadex.pisos.domain.home.GetInitialDataResult
import com.veldadex.pisos.domain.home.InitialDataRepository
import com.veldadex.pisos.domain.home.TestABRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The home start-up calls. deviceId identifies the device to the A/B tests.
 */
class NetworkHomeRepository(
    private val homeApiService: HomeApiService,
    private val deviceId: String?
) : InitialDataRepository, TestABRepository {

    /**
     * The deviceId parameter goes to the server as given and is separate from the constructor's
     * deviceId.
     */
    override suspend fun getInitialData(
        apiKey: String,
        userId: String?,
        deviceId: String?,
        favoritesUpdateCheck: String?
    ): GetInitialDataResult = withContext(Dispatchers.IO) {
        try {
            val response = homeApiService.getInitialData(apiKey, userId, deviceId, favoritesUpdateCheck)
            GetInitialDataResult.Ok(response.toModel())
        } catch (e: Throwable) {
            // Any failure, whether network, HTTP status or parsing, maps to the same Error with no
            // cause.
            GetInitialDataResult.Error
        }
    }

    override suspend fun getActiveFeatures(): List<ActiveFeature> = withContext(Dispatchers.IO) {
        try {
            // 2 is sent as the AppId header. The constructor's deviceId is the device the A/B
            // tests see.
            homeApiService.getActiveFeatures(2, deviceId).map { it.toModel() }
        } catch (e: Throwable) {
            // On failure the caller gets no active features rather than an error.
            emptyList()
        }
    }
}
