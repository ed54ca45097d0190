/*
 * Data holder with two nullable identifiers, an integer type and a zone-specialist flag.
 */
package com.veldadex.pisos.domain.map

data class ProximitySearchItem (
    val id: String?,
    val promotionId: String?,
    val type: Int,
    val isZoneSpecialist: Boolean,
)
