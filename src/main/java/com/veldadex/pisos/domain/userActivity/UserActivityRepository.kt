/*
 * Declares the one suspend call that records a user access.
 */
package com.veldadex.pisos.domain.userActivity

interface UserActivityRepository {
    suspend fun saveUserAccess(params: SaveUserAccesDataParams): SaveUserAccessResult
}
