/*
 * A token-push update outcome: Ok or Error, neither carrying data.
 */
package com.veldadex.pisos.domain.alerts

sealed class UpdateAlertsTokenPushResult {
    data object Ok : UpdateAlertsTokenPushResult()
    data object Error : UpdateAlertsTokenPushResult()
}
