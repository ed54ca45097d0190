/*
 * Carries calculator values; every field except the two nullable cost fields must be supplied.
 */
package com.veldadex.pisos.domain.mortgage

data class MortgageCalculatorValuesResponse(
    val price: Int,
    val itpPercentage: Double,
    val notaryAndAgency: Int? = null,
    val registryCosts: Int? = null,
    val fixedInterest: Double,
    val variableInterest: Double,
    val euriborInterest: Double,
)
