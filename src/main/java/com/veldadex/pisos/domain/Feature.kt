/*
 * Holds one feature as five nullable strings, usable with kotlinx.serialization and
 * java.io.Serializable.
 */
package com.veldadex.pisos.domain

import kotlinx.serialization.Serializable

@Serializable
data class Feature(
    val label: String?,
    val type: String?,
    val value: String?,
    val textInfo: String?,
    val textLabel: String?,
) : java.io.Serializable
