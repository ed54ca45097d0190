package com.veldadex.pisos.domain.alerts

/**
 * Neither case carries detail, only whether the alert was updated.
 */
sealed class AlertUpdateResult {
    object Ok : AlertUpdateResult()
    object Error : AlertUpdateResult()
}
