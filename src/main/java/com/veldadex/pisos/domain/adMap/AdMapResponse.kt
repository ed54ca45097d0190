/*
 * Holds an optional URL that defaults to null, even inside Ok.
 */
package com.veldadex.pisos.domain.adMap

data class AdMapResponse(
    val url: String? = null
)
