/*
 * Asks UserRepository for new tokens; the encrypted user id and refresh token may be null.
 */
package com.veldadex.pisos.domain.user

class RefreshToken(private val usersRepository: UserRepository) {
    suspend operator fun invoke(
        uuid: String,
        apiKey: String,
        encryptedUserId: String?,
        refreshToken: String?
    ): RefreshTokenResult {
        return usersRepository.refreshToken(uuid, apiKey, encryptedUserId, refreshToken)
    }
}
