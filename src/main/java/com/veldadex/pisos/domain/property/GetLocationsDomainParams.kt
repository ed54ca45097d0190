package com.veldadex.pisos.domain.property

/**
 * The text typed so far in an address search.
 */
data class GetLocationsDomainParams(
    val suggest: String?
)
