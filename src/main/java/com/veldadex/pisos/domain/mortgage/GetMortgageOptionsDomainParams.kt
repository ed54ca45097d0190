/*
 * Holds only a required culture string for mortgage options.
 */
package com.veldadex.pisos.domain.mortgage

data class GetMortgageOptionsDomainParams(val culture: String)
