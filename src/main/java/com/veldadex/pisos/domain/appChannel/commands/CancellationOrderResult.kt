/*
 * Two singleton outcomes with no error detail, so callers can only branch on success.
 */
package com.veldadex.pisos.domain.appChannel.commands

sealed class CancellationOrderResult {
    object Ok : CancellationOrderResult()
    object Error : CancellationOrderResult()
}
