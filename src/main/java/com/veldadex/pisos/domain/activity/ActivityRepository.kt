/*
 * Declares suspend operations that register an activity and save mortgage activity, each returning
 * its own result type.
 */
package com.veldadex.pisos.domain.activity

interface ActivityRepository {
    suspend fun registerActivity(request: RegisterActivityRequest): RegisterActivityResult
    suspend fun saveMortgageActivity(params: SaveMortgageActivityDataParams): SaveMortgageActivityResult
}
