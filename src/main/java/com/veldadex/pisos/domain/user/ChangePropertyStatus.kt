package com.veldadex.pisos.domain.user

class ChangePropertyStatus(private val usersRepository: UserRepository) {
    /**
     * status 0 deactivates the property and -2 marks it sold or rented.
     */
    suspend operator fun invoke(
        appId: Int,
        apiKey: String,
        id: String,
        userId: String?,
        status: Int
    ): ChangePropertyStatusResult {
        return usersRepository.changePropertyStatus(appId, apiKey, id, userId, status)
    }
}
