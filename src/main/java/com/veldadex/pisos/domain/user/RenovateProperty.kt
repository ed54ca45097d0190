/*
 * Renovates the property with this id through UserRepository and returns its result.
 */
package com.veldadex.pisos.domain.user

class RenovateProperty(private val usersRepository: UserRepository) {
    suspend operator fun invoke(appId: Int, apiKey: String, id: String): RenovatePropertyResult {
        return usersRepository.renovate(appId, apiKey, id)
    }
}
