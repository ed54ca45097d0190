/*
 * Use case that passes the api key, encrypted user id and culture straight to the repository and
 * returns its result unchanged.
 */
package com.veldadex.pisos.domain.user

class GetUserProperties(private val usersRepository: UserRepository) {
    suspend operator fun invoke(
        apiKey: String?,
        encryptedUserId: String?,
        culture: String?
    ): GetUserPropertiesResult {
        return usersRepository.getUserProperties(
            apiKey,
            encryptedUserId,
            culture
        )
    }
}
