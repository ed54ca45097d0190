/*
 * Describes one property feature whose fields may all be null; textInfo and textLabel default to
 * null when omitted.
 */
package com.veldadex.pisos.domain.properties

import kotlinx.serialization.Serializable

@Serializable
data class PropertyFeature(
    val label: String?,
    val type: String?,
    val value: String?,
    val textInfo: String? = null,
    val textLabel: String? = null
) : java.io.Serializable
