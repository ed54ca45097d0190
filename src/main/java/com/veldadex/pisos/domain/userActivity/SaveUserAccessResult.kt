package com.veldadex.pisos.domain.userActivity

/**
 * Neither case carries detail, only whether the access was recorded.
 */
sealed class SaveUserAccessResult {
    object Ok : SaveUserAccessResult()
    object Error : SaveUserAccessResult()
}
