/*
 * Carries initial mortgage settings as an immutable value, usable by both kotlinx.serialization
 * and Java object serialization.
 */
package com.veldadex.pisos.domain.configuration

import kotlinx.serialization.Serializable

@Serializable
data class MortgageInitDataResponse(
    val termValue: Int,
    val annualInterestValue: Double,
    val isFixedInterest: Boolean,
    val savingsPercentage: Int,
    val percentExpenses: Double,
) : java.io.Serializable
