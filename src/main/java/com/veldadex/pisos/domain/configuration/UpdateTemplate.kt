/*
 * Holds twelve nullable color strings for an update template: six values, each paired with a
 * matching Dark-suffixed value.
 */
package com.veldadex.pisos.domain.configuration

import kotlinx.serialization.Serializable

/**
 * Supports both kotlinx and Java serialization; since no field has a default, default Json
 * decoding requires every key, though a value may be null.
 */
@Serializable
data class UpdateTemplate(
    val backgroundColor: String?,
    val secondaryButtonColor: String?,
    val primaryButtonColor: String?,
    val primaryButtonTextColor: String?,
    val titleTextColor: String?,
    val infoTextColor: String?,
    val backgroundColorDark: String?,
    val secondaryButtonColorDark: String?,
    val primaryButtonColorDark: String?,
    val primaryButtonTextColorDark: String?,
    val titleTextColorDark: String?,
    val infoTextColorDark: String?,
): java.io.Serializable
