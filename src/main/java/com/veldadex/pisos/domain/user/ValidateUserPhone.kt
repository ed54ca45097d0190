package com.veldadex.pisos.domain.user

class ValidateUserPhone(private val usersRepository: UserRepository) {
    /**
     * Passes the repository result through unchanged, including null.
     */
    suspend operator fun invoke(userPhone: String): ValidateUserPhoneResult? {
        return usersRepository.validateUserPhone(userPhone)
    }
}
