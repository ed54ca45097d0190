package com.veldadex.pisos.domain.tracking

/**
 * Only contract is required. Other fields may be null, and ids default to empty.
 */
data class SavedSearchTrackingInfo(
    val contract: PropertyContract,
    val kindCode: String?,
    val origin: String?,
    val operationName: String?,
    val affiliation: String?,
    val brand: String?,
    val matchedPropertyIds: List<String> = emptyList()
)
