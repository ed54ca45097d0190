package com.veldadex.pisos.domain.user

/**
 * Neither case carries detail, only whether the property was deleted.
 */
sealed class DeletePropertyResult {
    object Ok : DeletePropertyResult()
    object Error : DeletePropertyResult()
}
