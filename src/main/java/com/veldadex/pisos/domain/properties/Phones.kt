/*
 * Holds a main and a fax number, either of which may be null.
 */
package com.veldadex.pisos.domain.properties

import kotlinx.serialization.Serializable

@Serializable
data class Phones(
    val main: String?,
    val fax: String?
) : java.io.Serializable
