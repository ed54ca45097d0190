/*
 * Holds a code, title, text and two button labels, all nullable, serializable both through
 * kotlinx.serialization and java.io.Serializable.
 */
package com.veldadex.pisos.domain.configuration

import kotlinx.serialization.Serializable

@Serializable
data class BodyText(
    val code: String?,
    val title: String?,
    val text: String?,
    val primaryButtonTitle: String?,
    val secondaryButtonTitle: String?
): java.io.Serializable
