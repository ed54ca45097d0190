/*
 * Access token refresh outcome: Error, or Ok with login response.
 */
package com.veldadex.pisos.data.user

sealed class RefreshAccessTokenResult {
    object Error : RefreshAccessTokenResult()
    data class Ok(val userLoginResponse: UserLoginResponse) : RefreshAccessTokenResult()
}
