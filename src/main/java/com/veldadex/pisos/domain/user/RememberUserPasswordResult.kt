package com.veldadex.pisos.domain.user

/**
 * Ok means the reminder was requested; Error carries no cause.
 */
sealed class RememberUserPasswordResult {
    object Ok : RememberUserPasswordResult()
    object Error : RememberUserPasswordResult()
}
