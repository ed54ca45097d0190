package com.veldadex.pisos.data

import com.veldadex.pisos.data.token.TokenRefreshApiService
import com.veldadex.pisos.data.token.TokenRefreshRequest
import com.veldadex.pisos.data.token.TokenRefreshResponse
import com.veldadex.pisos.ui.helpers.UserHelperCompat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

class TokenAuthenticator(private val tokenRefreshApiService: TokenRefreshApiService) :
    Authenticator {

    /*
    Use our API (with Retrofit) to get a new Token
     */
    private suspend fun getUpdatedToken(): TokenRefreshResponse? =
        withContext(Dispatchers.IO) {
            // Any failure of the refresh call, network or parsing, becomes null instead of being
            // thrown into OkHttp.
            kotlin.runCatching {
                tokenRefreshApiService.refreshAccessToken(
                    "2",
                    TokenRefreshRequest("REFRESH_TOKEN_PLACEHOLDER")
                )
            }.getOrNull()
        }

    /**
     * OkHttp calls this synchronously on a 401 response, so runBlocking holds that thread until
     * the refresh ends. The new token is stored before the retried request is built.
     */
    override fun authenticate(route: Route?, response: Response): Request? = runBlocking {
        // Get Updated Token
        val responseToken = getUpdatedToken()
        // Check that we have the token
        // Returning null when no token arrived tells OkHttp not to retry
        responseToken?.let {
            // Update preferences
            UserHelperCompat.setRefreshTokenV2(it.token)
            // Update API requests with the new Token
            response.request.newBuilder()
                .header("Authorization", "Bearer ${it.token}")
                .build()
        }
    }
}
