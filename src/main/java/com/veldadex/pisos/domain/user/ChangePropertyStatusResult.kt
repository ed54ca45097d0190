package com.veldadex.pisos.domain.user

/**
 * Neither case carries detail, only whether the status changed.
 */
sealed class ChangePropertyStatusResult {
    object Ok : ChangePropertyStatusResult()
    object Error : ChangePropertyStatusResult()
}
