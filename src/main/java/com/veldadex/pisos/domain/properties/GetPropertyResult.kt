/*
 * Either a data-less Error or Ok wrapping a single Property.
 */
package com.veldadex.pisos.domain.properties

sealed class GetPropertyResult {
    object Error: GetPropertyResult()
    data class Ok(val property: Property): GetPropertyResult()
}
