package com.veldadex.pisos.domain.notifications

/**
 * Neither case carries detail, only whether the opening was recorded.
 */
sealed class OpeningRegistryResult {
    object Ok : OpeningRegistryResult()
    object Error : OpeningRegistryResult()
}
