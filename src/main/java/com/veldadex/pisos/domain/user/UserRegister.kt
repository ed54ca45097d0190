/*
 * Sends the filled UserRegisterRequest to UserRepository and returns Ok or Error.
 */
package com.veldadex.pisos.domain.user

class UserRegister(private val usersRepository: UserRepository) {
    suspend operator fun invoke(registerRequest: UserRegisterRequest): UserRegisterResult {
        return usersRepository.userRegister(registerRequest)
    }
}
