package com.veldadex.pisos.domain.user

/**
 * Holds only the user id and a new access token, with no refresh token.
 */
data class RefreshTokenResponse(
    val UserId: String,
    val access_token: String,
)
