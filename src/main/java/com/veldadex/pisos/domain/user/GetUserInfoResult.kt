/*
 * Result of fetching user info: the data, unauthorized, or any other error.
 */
package com.veldadex.pisos.domain.user

sealed class GetUserInfoResult {
    data class Ok(val userInfo: UserInfo) : GetUserInfoResult()
    object Unauthorized : GetUserInfoResult()
    object Error : GetUserInfoResult()
}
