/*
 * Either Ok wrapping AlertProperties, or a single Error object carrying no detail.
 */
package com.veldadex.pisos.domain.alerts

sealed class AlertPropertiesResult {
    data class Ok(val alertProperties: AlertProperties): AlertPropertiesResult()
    object Error: AlertPropertiesResult()
}
