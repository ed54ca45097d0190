/*
 * Deletes one property by its encrypted id through UserRepository; the encrypted user id may be
 * null.
 */
package com.veldadex.pisos.domain.user

class DeleteProperty(private val usersRepository: UserRepository) {
    suspend operator fun invoke(
        appId: Int,
        apiKey: String,
        encryptedPropertyId: String,
        encryptedUserId: String?
    ): DeletePropertyResult {
        return usersRepository.deleteProperty(appId, apiKey, encryptedPropertyId, encryptedUserId)
    }
}
