/*
 * Pairs a title with an integer id; both values are non-null.
 */
package com.veldadex.pisos.domain.properties

import kotlinx.serialization.Serializable

@Serializable
data class TextLink(
    val title: String,
    val id: Int
) : java.io.Serializable
