/*
 * Either a data-less Error or Ok holding the count.
 */
package com.veldadex.pisos.domain.properties

sealed class GetCountResult {
    object Error: GetCountResult()
    data class Ok(val count: Int): GetCountResult()
}
