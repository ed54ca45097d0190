/*
 * Optional limits from a mortgage limit query, all held as strings.
 */
package com.veldadex.pisos.domain.mortgage

data class GetMortgageLimitResponse(
    val minPropertyPrice: String? = null,
    val minMortgageAmount: String? = null,
    val minContributionPercentatge: String? = null
)
