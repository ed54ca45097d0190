/*
 * Pairs a Campaign with a providers-availability flag; neither value is nullable.
 */
package com.veldadex.pisos.domain.configuration

data class AppInitialData(
    val campaign: Campaign,
    val providersAvailability: Boolean,
)
