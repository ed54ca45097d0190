/*
 * A feature variation with a required numeric id and an optional name and tracking name.
 */
package com.veldadex.pisos.domain.home

data class FeatureVariation(
    val id: Int,
    val name: String? = null,
    val trackingName: String? = null
)
