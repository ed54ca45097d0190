/*
 * Fetches the user's favorites lists, and the favorites inside one list, through the v2 favorites
 * API service, running each call on the IO dispatcher. Each method turns the outcome into a
 * sealed-style result: a non-null response becomes Ok and a null response becomes Error. Any
 * Throwable thrown by the service call also becomes Error, so callers branch on the result instead
 * of catching exceptions.
 */
package com.veldadex.pisos.data.favorites.queryHandlers

import com.veldadex.pisos.data.favorites.FavoritesApiServiceV2
import com.veldadex.pisos.domain.favorites.commands.GetFavoritesListsResponse
import com.veldadex.pisos.domain.favorites.queries.FavoritesQueryRepositoryV2
import com.veldadex.pisos.domain.favorites.queries.GetFavoritesByFavoriteslistIdResult
import com.veldadex.pisos.domain.favorites.queries.GetFavoritesResponse
import com.veldadex.pisos.domain.favorites.queries.GetFavoriteslistResult
import com.veldadex.pisos.domain.favorites.queries.GetFavoriteslistsRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class NetworkFavoritesQueryHandlerRepository(private val favoritesApiServiceV2: FavoritesApiServiceV2) : FavoritesQueryRepositoryV2 {

    override suspend fun getFavoriteslists(request: GetFavoriteslistsRequest): GetFavoriteslistResult = withContext(Dispatchers.IO) {
        // The try is the value returned from withContext, so both the success branch and the catch
        // branch yield a GetFavoriteslistResult.
        return@withContext try {
            val response: GetFavoritesListsResponse? = favoritesApiServiceV2.getFavoriteslists(
                    "2",
                    request.apiKey,
                    request.encryptedUserId,
                    request.deviceId)
            // Only the favoriteLists field of the response is passed on, and a null response is
            // treated the same as a failure.
            if (response != null) {
                GetFavoriteslistResult.Ok(response.favoriteLists)
            } else {
                GetFavoriteslistResult.Error
            }
        } catch (e: Throwable) {
            GetFavoriteslistResult.Error
        }
    }

    override suspend fun getFavoritesByFavoriteslistId(favoriteslistId: String, page: Int): GetFavoritesByFavoriteslistIdResult = withContext(Dispatchers.IO) {
        return@withContext try {
            // Only favoriteslistId and page come from the caller, while every other argument here
            // is a fixed literal.
            val response: GetFavoritesResponse? = favoritesApiServiceV2.getFavoritesByFavoriteslistId("2", "YOUR_API_KEY", favoriteslistId, page, 30)
            if (response != null) {
                // The whole response is wrapped here, not just one field of it.
                GetFavoritesByFavoriteslistIdResult.Ok(response)
            } else {
                GetFavoritesByFavoriteslistIdResult.Error
            }
        } catch (e: Throwable) {
            GetFavoritesByFavoriteslistIdResult.Error
        }
    }
}
