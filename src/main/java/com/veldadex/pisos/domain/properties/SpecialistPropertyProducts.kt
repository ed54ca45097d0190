/*
 * Holds a property's nullable promotional flags and exclusivity text, usable with both
 * kotlinx.serialization and standard Java serialization.
 */
package com.veldadex.pisos.domain.properties

import kotlinx.serialization.Serializable

@Serializable
data class SpecialistPropertyProducts(
    val isExclusive: Boolean?,
    val exclusiveText: String?,
    val ishighlighted: Boolean?,
    val showLogo: Boolean?,
    val isTop: Boolean?,
    val isNewHighlighted: Boolean?,
    val isPremium: Boolean?
) : java.io.Serializable
