/*
 * Holds a property's listing flags and exclusive text, encodable by kotlinx.serialization and Java
 * serialization alike.
 */
package com.veldadex.pisos.domain.properties

import kotlinx.serialization.Serializable

@Serializable
data class PropertyProducts(
    val exclusiveText: String?,
    val isExclusive: Boolean,
    val ishighlighted: Boolean,
    val showLogo: Boolean,
    val isTop: Boolean,
    val isNewHighlighted: Boolean,
    val isPremium: Boolean,
) : java.io.Serializable
