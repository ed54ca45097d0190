package com.veldadex.pisos.data.user

/**
 * Neither case carries detail.
 */
sealed class UnsubscribeUserReasonsResult {
    object Ok : UnsubscribeUserReasonsResult()
    object Error : UnsubscribeUserReasonsResult()
}
