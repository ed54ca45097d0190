/*
 * Either a data-less Error or Ok holding an AdPreview list.
 */
package com.veldadex.pisos.domain.properties

sealed class GetSimilarPropertiesResult {
    object Error: GetSimilarPropertiesResult()
    data class Ok(val similarProperties: List<AdPreview>): GetSimilarPropertiesResult()
}
