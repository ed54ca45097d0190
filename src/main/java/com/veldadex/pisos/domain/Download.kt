/*
 * Carries a nullable integer type and URL for one download.
 */
package com.veldadex.pisos.domain

import kotlinx.serialization.Serializable

@Serializable
data class Download(
    val type: Int?,
    val url: String?,
) : java.io.Serializable
