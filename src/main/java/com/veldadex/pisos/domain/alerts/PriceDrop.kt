/*
 * Pairs a price-drop id with its property id; kotlinx-serializable, with fields exposed directly
 * to Java.
 */
package com.veldadex.pisos.domain.alerts

import kotlinx.serialization.Serializable

@Serializable
data class PriceDrop(@JvmField val priceDropId: Int, @JvmField val propertyId: String)
