/*
 * Holds an optional code and text, both null by default, serializable through both kotlinx and
 * Java.
 */
package com.veldadex.pisos.domain.home

import kotlinx.serialization.Serializable

@Serializable
data class Claim (
    val code: String? = null,
    val text: String? = null,
) : java.io.Serializable
