/*
 * Holds six optional color strings and an image URL, each defaulting to null so that absent fields
 * decode as null.
 */
package com.veldadex.pisos.domain.home

import kotlinx.serialization.Serializable

/**
 * Marked for kotlinx.serialization and also implementing java.io.Serializable, so one instance
 * works with both serialization mechanisms.
 */
@Serializable
data class Template(
    val backgroundColor : String? = null,
    val secondaryButtonColor : String? = null,
    val primaryButtonColor : String? = null,
    val primaryButtonTextColor : String? = null,
    val titleTextColor : String? = null,
    val infoTextColor : String? = null,
    val imageUrl: String? = null
) : java.io.Serializable
