package com.veldadex.pisos.domain.user

/**
 * Ok means the account was created; Error carries no cause.
 */
sealed class UserRegisterResult {
    object Ok : UserRegisterResult()
    object Error : UserRegisterResult()
}
