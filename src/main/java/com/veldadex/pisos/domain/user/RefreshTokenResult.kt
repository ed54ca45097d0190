/*
 * Token refresh outcome: parsed response, unauthorized rejection, or any other failure.
 */
package com.veldadex.pisos.domain.user

sealed class RefreshTokenResult {
    data class Ok(val refreshTokenResponse: RefreshTokenResponse) : RefreshTokenResult()
    object Unauthorized : RefreshTokenResult()
    object Error : RefreshTokenResult()
}
