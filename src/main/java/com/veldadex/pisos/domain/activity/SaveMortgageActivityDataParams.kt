/*
 * Wraps one MortgageActivityRequest as the single parameter for saving mortgage activity.
 */
package com.veldadex.pisos.domain.activity

data class SaveMortgageActivityDataParams (
    val saveMortgageActivityRequest: MortgageActivityRequest
)
