/*
 * Wraps the favourites network services so that callers get result values instead of exceptions.
 * Each method switches to the IO dispatcher, calls one endpoint and turns any thrown error into a
 * failure value. syncFavorites uses the newer service. The contacted-ads and favourites lookups
 * use the older service, and a missing response there also becomes Error.
 */
package com.veldadex.pisos.data.favorites

import com.veldadex.pisos.domain.favorites.SyncFavsTokenPushRequest
import com.veldadex.pisos.ui.v5.favorites.FavoritesApiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FavoritesRepository(
    val favoritesApiService: FavoritesApiService,
    val favoritesApiServiceV2: FavoritesApiServiceV2
) : com.veldadex.pisos.domain.favorites.FavoritesRepository {

    /**
     * Returns Unit when the server call completes and null when it throws, so callers can tell
     * success from failure without catching anything.
     */
    override suspend fun syncFavorites(request: SyncFavsTokenPushRequest): Unit? =
        withContext(Dispatchers.IO) {
            try {
                // The appId and key headers are fixed here and are not taken from the request.
                favoritesApiServiceV2.syncFavoritesTokenPush("2", "YOUR_API_KEY", request)
            } catch (e: Throwable) {
                null
            }
        }

    suspend fun getContactedAds(getContactedAdsRequest: GetContactedAdsRequest):
            GetContactedAdsResult = withContext(Dispatchers.IO) {

        return@withContext try {
            val response = favoritesApiService.getContactedAds(
                apiKey = getContactedAdsRequest.apiKey,
                encryptedUserId = getContactedAdsRequest.encryptedUserId,
                deviceId = getContactedAdsRequest.deviceId,
                culture = getContactedAdsRequest.culture
            )

            // A null response counts as a failure, the same as an exception. Any other response is
            // wrapped in Ok.
            response?.let { getContactedAdsResponse ->
                GetContactedAdsResult.Ok(getContactedAdsResponse)
            } ?: GetContactedAdsResult.Error
        } catch (e: Throwable) {
            GetContactedAdsResult.Error
        }
    }

    suspend fun getFavorites(getFavoritesRequest: GetFavoritesRequest):
            GetFavoritesResult = withContext(Dispatchers.IO) {

        return@withContext try {
            val response = favoritesApiService.getFavorites(
                apiKey = getFavoritesRequest.apiKey,
                encryptedUserId = getFavoritesRequest.encryptedUserId,
                deviceId = getFavoritesRequest.deviceId,
                culture = getFavoritesRequest.culture
            )

            // Maps results the same way as getContactedAds: a null response or an exception gives
            // Error, and anything else is wrapped in Ok.
            response?.let { getFavoritesResponse ->
                GetFavoritesResult.Ok(getFavoritesResponse)
            } ?: GetFavoritesResult.Error
        } catch (e: Throwable) {
            GetFavoritesResult.Error
        }
    }
}
