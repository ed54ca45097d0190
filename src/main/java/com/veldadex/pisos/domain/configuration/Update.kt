/*
 * Holds one update configuration entry: an enabled flag, optional version bounds, texts, link and
 * images, and flags for which buttons and close icon show.
 */
package com.veldadex.pisos.domain.configuration

import kotlinx.serialization.Serializable

/**
 * Serializable for both kotlinx serialization and Java serialization, so the same value can be
 * decoded from serialized data and stored or passed through Java serialization.
 */
@Serializable
data class Update(
    val enabled: Boolean,
    val version: String?,
    val minVersion: String?,
    val maxVersion: String?,
    val id: String?,
    val expirationDate: String?,
    val bodyTexts: List<BodyText>?,
    val primaryButtonLink: String?,
    val showPrimaryButton: Boolean,
    val showSecondaryButton: Boolean,
    val showIconClose: Boolean,
    val show: String?,
    val imageUrl: String?,
    val darkModeImageUrl: String?
) : java.io.Serializable
