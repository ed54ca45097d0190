/*
 * Fetches and saves the current user's subscriptions through SubscriptionsApiService, running each
 * call on Dispatchers.IO and turning its outcome into a sealed result. Both calls send a fixed API
 * key and the encrypted user id from UserHelperCompat. Any thrown error becomes Error, so callers
 * never handle exceptions.
 */
package com.veldadex.pisos.data.subscriptions

import com.veldadex.pisos.ui.helpers.UserHelperCompat
import com.veldadex.pisos.ui.v5.user.SaveUserSubscriptionsRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SubscriptionsRepository(
    private val subscriptionsApiService: SubscriptionsApiService,
) {

    suspend fun getUserSubscriptions(): GetUserSubscriptionsResult = withContext(Dispatchers.IO) {


        try {
            val response = subscriptionsApiService.getUserSubscriptions(
                "API_KEY_PLACEHOLDER",
                UserHelperCompat.getEncryptedUserID()
            )
            GetUserSubscriptionsResult.Ok(response)
        } catch (throwable: Throwable) {
            GetUserSubscriptionsResult.Error
        }

    }

    suspend fun saveUserSubscriptions(
        request: SaveUserSubscriptionsRequest,
    ): SaveUserSubscriptionsResult = withContext(Dispatchers.IO) {

        try {
            // The save response is not inspected; returning without a throw counts as Ok.
            subscriptionsApiService.saveUserSubscriptions(
                "API_KEY_PLACEHOLDER",
                request, UserHelperCompat.getEncryptedUserID()
            )
            SaveUserSubscriptionsResult.Ok
        } catch (throwable: Throwable) {
            SaveUserSubscriptionsResult.Error
        }

    }
}
