package com.veldadex.pisos.data.user

/**
 * Unauthorized is kept apart from Error so the caller can refresh the token and retry.
 */
sealed class UnsubscribeUserResult {
    object Ok : UnsubscribeUserResult()
    object Unauthorized : UnsubscribeUserResult()
    object Error : UnsubscribeUserResult()
}
