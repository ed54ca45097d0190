/*
 * Wrapper that carries one AdMapRequest into the repository's getUrlAdMap call.
 */
package com.veldadex.pisos.domain.adMap

data class AdMapDataParams (
    val adMapRequest: AdMapRequest
)
