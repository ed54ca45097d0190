/*
 * Holds the settings for an update prompt, with every field nullable and defaulting to null, so
 * kotlinx.serialization can decode data that omits any field.
 */
package com.veldadex.pisos.domain.home

import kotlinx.serialization.Serializable

/**
 * The annotation generates a kotlinx serializer, and the java.io.Serializable supertype also
 * allows Java serialization, which works because every property is a String or Boolean.
 */
@Serializable
data class Update(
    val enabled: Boolean? = null,
    val version: String? = null,
    val minVersion: String? = null,
    val maxVersion: String? = null,
    val id: String? = null,
    val secondaryButtonTitle: String? = null,
    val showSecondaryButton: Boolean? = null,
    val primaryButtonLink: String? = null,
    val primaryButtonTitle: String? = null,
    val showPrimaryButton: Boolean? = null,
    val show: String? = null,
    val text: String? = null,
    val title: String? = null,
    val showIconClose: Boolean? = null,
    val imageUrl: String? = null,
    val darkModeImageUrl: String? = null
): java.io.Serializable
