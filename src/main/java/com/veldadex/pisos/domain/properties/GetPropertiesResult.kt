/*
 * Either a data-less Error or Ok wrapping one Properties value.
 */
package com.veldadex.pisos.domain.properties

sealed class GetPropertiesResult {
    object Error: GetPropertiesResult()
    data class Ok(val properties: Properties): GetPropertiesResult()
}
