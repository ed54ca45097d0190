/*
 * Describes a feature by its id and default variation id, plus an optional assigned variation.
 */
package com.veldadex.pisos.domain.home

data class ActiveFeature(
    val id: Int,
    val name: String? = null,
    val isTesting: Boolean = false,
    val defaultVariationId: Int,
    val assignedVariation: FeatureVariation? = null,
    val finishesOn: String? = null
)
