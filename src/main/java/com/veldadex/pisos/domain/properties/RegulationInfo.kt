/*
 * Carries optional regulation flags and prices for a property, serializable through both
 * kotlinx.serialization and Java serialization.
 */
package com.veldadex.pisos.domain.properties

import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so kotlinx decoding treats a missing key as null instead of
 * failing.
 */
@Serializable
data class RegulationInfo(
    val isLargeLandlord: Boolean? = null,
    val showLargeLandlord: Boolean? = null,
    val recentlyRented: Boolean? = null,
    val referencePrice: Double? = null,
    val minReferencePrice: Double? = null,
    val previousPrice: Double? = null,
    val previousContractType: Int? = null
) : java.io.Serializable
