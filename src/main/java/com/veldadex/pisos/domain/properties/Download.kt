/*
 * Carries an optional type and URL, serializable through kotlinx and java.io.
 */
package com.veldadex.pisos.domain.properties

import kotlinx.serialization.Serializable

@Serializable
data class Download(
    val type: Int?,
    val url: String?
) : java.io.Serializable
