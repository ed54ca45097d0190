/*
 * Either a data-less Error or Ok wrapping one NewProperty.
 */
package com.veldadex.pisos.domain.properties

sealed class GetNewPropertyResult {
    object Error: GetNewPropertyResult()
    data class Ok(val property: NewProperty): GetNewPropertyResult()
}
