/*
 * Sends a user-access record to the remote API on the IO dispatcher and turns the outcome into a
 * two-state result: Ok when a response comes back, Error otherwise.
 */
package com.veldadex.pisos.data.userActivity

import com.veldadex.pisos.domain.userActivity.SaveUserAccesDataParams
import com.veldadex.pisos.domain.userActivity.SaveUserAccessResult
import com.veldadex.pisos.domain.userActivity.UserActivityRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class NetworkUserActivityRepository(private val userActivityApiService: UserActivityApiService,
                                    private val token: String) : UserActivityRepository{
    override suspend fun saveUserAccess(params: SaveUserAccesDataParams): SaveUserAccessResult {
        return withContext(Dispatchers.IO) {
            try {

                // The stored token is sent as the authorization value with a lowercase "bearer "
                // prefix before it.
                val response = this@NetworkUserActivityRepository.userActivityApiService.saveUserAccess(
                    "bearer ${this@NetworkUserActivityRepository.token}", saveUserAccessRequest = params.saveUserAccessRequest)

                if(response != null) {
                    SaveUserAccessResult.Ok
                } else {
                    SaveUserAccessResult.Error
                }
            } catch (throwable: Throwable) {
                // Catching Throwable means network and parsing failures reach the caller as Error
                // rather than as exceptions.
                SaveUserAccessResult.Error
            }
        }
    }

}
