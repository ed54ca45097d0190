package com.veldadex.pisos.domain.locations

/**
 * Domain input; coordinates and last location are optional and default to null.
 */
data class SearchAIDomainParams(
    val searchQuery: String,
    val inputMode: AISearchInputMode,
    val latitude: Double? = null,
    val longitude: Double? = null,
    val lastSearchLocationId: String? = null
)
