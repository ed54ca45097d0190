/*
 * Wraps four user-account requests, each run on the IO dispatcher and turned into a result value
 * instead of a thrown exception. Tokens and the encrypted user id are read from UserHelperCompat
 * at call time, so they must already be stored. Any Throwable becomes the matching Error variant.
 */
package com.veldadex.pisos.data.user

import com.veldadex.pisos.ui.helpers.UserHelperCompat
import com.veldadex.pisos.ui.v5.user.UserApiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UserRepository(val userApiService: UserApiService) {

    /**
     * tokenSystemType is forwarded unchanged as the database argument of the refresh request.
     */
    suspend fun refreshAccessToken(deviceId: String, tokenSystemType: Int): RefreshAccessTokenResult {
        return withContext(Dispatchers.IO) {
            try {
                val result = userApiService.refreshToken(
                    clientId = deviceId,
                    clientSecret = "YOUR_API_KEY",
                    userId = UserHelperCompat.getEncryptedUserID(),
                    grantType = "refresh_token",
                    refreshToken = UserHelperCompat.getRefreshToken(),
                    database = tokenSystemType
                )

                // A null response is reported as Error, the same as a thrown failure, so callers
                // cannot tell the two apart.
                if (result != null) {
                    RefreshAccessTokenResult.Ok(result)
                } else {
                    RefreshAccessTokenResult.Error
                }
            } catch (ex: Throwable) {
                RefreshAccessTokenResult.Error
            }

        }
    }

    suspend fun unsubscribeUser(encryptedUserId: String): UnsubscribeUserResult {
        return withContext(Dispatchers.IO) {
            try {
                userApiService.unsubscribeUser(
                    "YOUR_API_KEY",
                    "bearer ${UserHelperCompat.getAccessToken()}",
                    encryptedUserId
                )

                UnsubscribeUserResult.Ok

            } catch (ex: Throwable) {
                // Unauthorized is detected only from the exception message text: a message
                // containing "401" gives Unauthorized, while a null message or any other text
                // gives Error.
                if (ex.message?.contains("401") == true) {
                    UnsubscribeUserResult.Unauthorized
                } else {
                    UnsubscribeUserResult.Error
                }
            }
        }
    }

    suspend fun unsubscribeUserReasons(encryptedUserId: String, unsubscribeUserReasonsRequest: UnsubscribeUserReasonsRequest): UnsubscribeUserReasonsResult {
        return withContext(Dispatchers.IO) {
            try {
                // This call sends no bearer header and takes the user id from the argument rather
                // than from stored state.
                userApiService.saveUnsubscribeReason(
                    "YOUR_API_KEY",
                    encryptedUserId,
                    unsubscribeUserReasonsRequest
                )

                UnsubscribeUserReasonsResult.Ok

            } catch (ex: Throwable) {
                UnsubscribeUserReasonsResult.Error
            }
        }
    }

    suspend fun updateUser(updateUserRequest: UpdateUserRequest): UpdateUserResult {
        return withContext(Dispatchers.IO) {
            try {
                // The user id here comes from stored state, not from the request object.
                userApiService.update(
                    apiKey = "YOUR_API_KEY",
                    authHeader = "bearer ${UserHelperCompat.getAccessToken()}",
                    userId = UserHelperCompat.getEncryptedUserID(),
                    updateUserRequest = updateUserRequest
                )
                UpdateUserResult.Ok

            } catch (ex: Throwable) {
                UpdateUserResult.Error
            }
        }
    }
}
