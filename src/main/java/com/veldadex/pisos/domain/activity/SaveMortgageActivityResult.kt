/*
 * Result of saving mortgage activity: Ok holds the MortgageActivityRequest, while Error is a
 * singleton with no data.
 */
package com.veldadex.pisos.domain.activity

sealed class SaveMortgageActivityResult {
    data class Ok(val mortgageActivityRequest: MortgageActivityRequest): SaveMortgageActivityResult()
    object Error: SaveMortgageActivityResult()
}
