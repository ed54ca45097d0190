/*
 * Holds nullable display settings (image, integer date bounds, enabled flag, colour strings,
 * shadow offsets and radii, claims, logo) that both kotlinx.serialization and Java object streams
 * can serialize.
 */
package com.veldadex.pisos.domain.home

import kotlinx.serialization.Serializable
import java.io.Serializable as JavaSerializable

/**
 * Under default kotlinx settings, the six properties without defaults must be present in the
 * input, even as null; textColorON is the only mutable property.
 */
@Serializable
data class HomeConfig(
    val imageUrl: String?,
    val initDate: Int?,
    val endDate: Int?,
    val enabled: Boolean?,
    val textColor: String?,
    val claims: List<Claim>?,
    var textColorON: String? = null,
    val textONShadowColor: String? = null,
    val textONShadowDx: Float? = null,
    val textONShadowDy: Float? = null,
    val textONShadowRadius: Float? = null,
    val textColorClaim: String? = null,
    val claimShadowColor: String? = null,
    val claimShadowDx: Float? = null,
    val claimShadowDy: Float? = null,
    val claimShadowRadius: Float? = null,
    val logo: String? = null
) : JavaSerializable
