/*
 * Login outcome: the parsed server response, or an error message.
 */
package com.veldadex.pisos.domain.user

sealed class LoginResult {
    data class Ok(val response: UserLoginResponse): LoginResult()
    data class Error(val e: String): LoginResult()
}
