/*
 * Immutable pair of two required label strings for one legacy feature.
 */
package com.veldadex.pisos.domain.classified

data class LegacyFeature(
    val label: String,
    val textLabel: String,
)
