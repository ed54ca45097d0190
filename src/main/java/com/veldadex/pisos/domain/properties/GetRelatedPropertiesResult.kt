/*
 * Either a data-less Error or Ok holding a Property list.
 */
package com.veldadex.pisos.domain.properties

sealed class GetRelatedPropertiesResult {
    object Error: GetRelatedPropertiesResult()
    data class Ok(val properties: List<Property>): GetRelatedPropertiesResult()
}
