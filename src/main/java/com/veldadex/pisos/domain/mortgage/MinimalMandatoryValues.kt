/*
 * Holds four integer mortgage inputs, each defaulting to zero when omitted.
 */
package com.veldadex.pisos.domain.mortgage

data class MinimalMandatoryValues(
    val propertyPrice: Int = 0,
    val contributionPercentageBrandDay: Int = 0,
    val contributionPercentageSecondHand: Int = 0,
    val amountToFinanciate: Int = 0,
)
