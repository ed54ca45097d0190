package com.veldadex.pisos.domain.locations

/**
 * Domain input; coordinates and last location are optional and default to null.
 */
data class SearchAIDomainParams(
    val searchQuery: String? = null,
    val inputMode: AISearchInputMode? = null,
    val latitude: Double? = null,
    val longitude: Double? = null,
    val lastSearchLocationId: String? = null,
    // Names the AI search screen passes.
    val question: String? = null,
    val mode: AISearchInputMode? = null,
    val levelId: String? = null,
    // Names the AI filters tab passes.
    val aiText: String? = null,
    val userLatitude: Double? = null,
    val userLongitude: Double? = null,
    val locationId: String? = null
)
