/*
 * Tag with an integer id and nullable label, serializable by kotlinx and Java.
 */
package com.veldadex.pisos.domain.appChannel.models

import kotlinx.serialization.Serializable

@Serializable
data class ProductTag(
    val id: Int,
    val label: String?
): java.io.Serializable
