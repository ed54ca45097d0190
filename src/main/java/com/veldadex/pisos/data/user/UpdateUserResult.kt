package com.veldadex.pisos.data.user

/**
 * Only success or failure; Unauthorized is for a rejected token.
 */
sealed class UpdateUserResult {
    object Ok : UpdateUserResult()
    object Unauthorized : UpdateUserResult()
    object Error : UpdateUserResult()
}
