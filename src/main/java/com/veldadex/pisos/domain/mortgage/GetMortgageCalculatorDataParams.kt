/*
 * Carries mortgage calculator inputs as text; only isFixedMortgage defaults, to false.
 */
package com.veldadex.pisos.domain.mortgage

data class GetMortgageCalculatorDataParams(
    val location: String,
    val price: String,
    val savings: String,
    val interest: String,
    val years: String,
    val isFixedMortgage: Boolean = false
)
