package com.veldadex.pisos.ui.classified.dtos

/**
 * Label pair shown in the preview's nullable legacyFeatures list; both strings are required.
 */
data class LegacyFeatureUI(
    val label: String,
    val textLabel: String,
)
