/*
 * Adapts the activity API to the domain repository, running each call on the IO dispatcher and
 * turning any thrown exception into an Error result. The API methods return Unit, so a non-null
 * value only means the call finished without throwing.
 */
package com.veldadex.pisos.data.activity

import com.veldadex.pisos.domain.activity.ActivityRepository
import com.veldadex.pisos.domain.activity.RegisterActivityRequest
import com.veldadex.pisos.domain.activity.RegisterActivityResult
import com.veldadex.pisos.domain.activity.SaveMortgageActivityDataParams
import com.veldadex.pisos.domain.activity.SaveMortgageActivityResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class NetworkActivityRepository(
    private val activityApiService: ActivityApiService
) : ActivityRepository {

    override suspend fun registerActivity(request: RegisterActivityRequest) =
        withContext(Dispatchers.IO) {
            val response = kotlin.runCatching {
                activityApiService.registerActivity(request)
            }.getOrNull()

            // Success echoes the request that was sent, since the server returns nothing to carry.
            if (response != null)
                RegisterActivityResult.Ok(request)
            else
                RegisterActivityResult.Error
        }

    override suspend fun saveMortgageActivity(params: SaveMortgageActivityDataParams) =
        withContext(Dispatchers.IO) {
            val response = runCatching {
                activityApiService.saveMortgageActivity(params.saveMortgageActivityRequest)
            }.getOrNull()

            // Ok carries the request taken from params, not data from the server.
            if (response != null)
                SaveMortgageActivityResult.Ok(params.saveMortgageActivityRequest)
            else
                SaveMortgageActivityResult.Error
        }
}
